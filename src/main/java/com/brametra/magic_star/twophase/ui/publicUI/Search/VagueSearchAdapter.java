/*
 * Binds each suggestion row's text to a NewSearchModel name and colours the parts matching the
 * current keyword through HighlightUtils. The keyword is adapter-wide state set by the fragment.
 * Setting or clearing it redraws every row.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Search;

import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.NewSearchModel;
import com.brametra.magic_star.utils.HighlightUtils;

import java.util.List;

public class VagueSearchAdapter extends BaseQuickAdapter {

    /**
     * Null or empty means rows show plain, unhighlighted text.
     */
    private String keyword;

    public VagueSearchAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a NewSearchModel, or this cast throws.
        bindItem(helper, (NewSearchModel) item);
    }

    protected void bindItem(BaseViewHolder helper, NewSearchModel item) {
        TextView tv_search_content = helper.getView(R.id.tv_search_content);
        String txt = item.getName();
        if (!TextUtils.isEmpty(keyword)) {
            Resources resource = MyApplication.getAppContext().getResources();
            int color = resource.getColor(R.color.color_F55C33);
            // The whole name is passed with the keyword, and HighlightUtils returns the coloured
            // text.
            CharSequence spannableTxt = HighlightUtils.highlight(color, txt, keyword);
            tv_search_content.setText(spannableTxt);
        } else {
            tv_search_content.setText(txt);
        }

    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void clearKeyword() {
        this.keyword = null;
        notifyDataSetChanged();
    }

}
