/*
 * Binds each PlatFromModel as a row showing the platform logo and name, and hides the logo for the
 * entry whose id is 0.
 */
package com.brametra.magic_star.twophase.ui.hot.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;

import java.util.List;

public class ChoiceTypeAdapter extends BaseQuickAdapter<PlatFromModel, BaseViewHolder> {
    public ChoiceTypeAdapter(int layoutResId,
                             @Nullable List<PlatFromModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlatFromModel item) {
        bindPlatform(helper, item);
    }

    protected void bindPlatform(BaseViewHolder helper, PlatFromModel item) {
        // Loaded without ImageOptions, so no placeholder or error drawable is supplied for this
        // logo.
        ImageLoader3.getInstance().display((ImageView) helper.getView(R.id.headImg), item.getPlatfrom_logo());
        helper.setText(R.id.nameTv,item.getPlatfrom_name());
        // An id of 0 leaves only the name visible; visibility is set in both branches because
        // recycled rows would otherwise keep the previous state.
        if(item.getId() == 0){
            helper.getView(R.id.headImg).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.headImg).setVisibility(View.VISIBLE);
        }
    }
}
