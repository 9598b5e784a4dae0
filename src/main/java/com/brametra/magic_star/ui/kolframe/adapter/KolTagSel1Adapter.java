/*
 * Binds each TagModel row to an avatar image, its name and a status label whose colour and text
 * depend on whether the tag's id is a key in the selected-tags map. The map is created on first
 * read, so binding works before any caller supplies one. setSelectedTags replaces it, and rows
 * show the change only when the list is bound again.
 */
package com.brametra.magic_star.ui.kolframe.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.HashMap;
import java.util.List;

public class KolTagSel1Adapter extends BaseQuickAdapter {

    public KolTagSel1Adapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Keyed by TagModel id; only the keys are consulted when binding, so the stored values do not
     * affect what is shown.
     */
    private HashMap<Integer, TagModel> selectedTags;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindTagItem(baseViewHolder, (TagModel) item);
    }

    protected void bindTagItem(BaseViewHolder helper, TagModel tag){
        ImageLoader3.getInstance().loadImage((ImageView) helper.getView(R.id.headImg),
                tag.getIconUrl(),new ImageOptions(R.drawable.mx_default_head_,
                        R.drawable.mx_default_head_));

        helper.setText(R.id.nameTv, tag.getTag_name());
        // A tag counts as selected purely by id match, so a different TagModel object with the
        // same id still shows the selected label.
        if (getSelectedTags().containsKey(tag.getId())){
            helper.setTextColor(R.id.statusTv, ContextCompat.getColor(mContext, R.color.color_fall));
            helper.setText(R.id.statusTv, MyApplication.getAppContext().getString(R.string.already_auth));
        }else {
            helper.setTextColor(R.id.statusTv,ContextCompat.getColor(mContext, R.color.color_666666));
            helper.setText(R.id.statusTv, MyApplication.getAppContext().getString(R.string.not_auth));
        }
    }

    public HashMap<Integer, TagModel> getSelectedTags() {
        // Lazy creation means getSelectedTags never returns null, and callers can add to the
        // returned map directly.
        if (selectedTags == null){
            selectedTags = new HashMap<>();
        }
        return selectedTags;
    }

    public void setSelectedTags(HashMap<Integer, TagModel> selectedTags) {
        this.selectedTags = selectedTags;
    }
}
