/*
 * Binds PersonItemModel rows for setting-style lists: the name as title, an optional icon, and an
 * optional content line that is hidden when empty.
 */
package com.brametra.magic_star.ui.person.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.PersonItemModel;

import java.util.List;

public class SetAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes that every data item is a PersonItemModel.
        bindItem(helper, (PersonItemModel) item);
    }

    public SetAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    protected void bindItem(BaseViewHolder helper, PersonItemModel item) {
        helper.setText(R.id.titleTv, item.getName());

        // Zero means no icon, so setImageResource is skipped and the view keeps its current image.
        if(item.getResId()!=0)
        helper.setImageResource(R.id.icon, item.getResId());

        // Null and empty content both hide the text view.
        if(!TextUtils.isEmpty(item.getContent())){
            helper.setText(R.id.contentTv ,item.getContent());
            helper.setVisible(R.id.contentTv, true);
        }else
            helper.setVisible(R.id.contentTv, false);
    }
}
