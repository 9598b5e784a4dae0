/*
 * Binds platform rows in a quick-adapter list: convert casts each item to PlatFromModel, and
 * convertPlatform loads its logo into headImg and writes its name into nameTv.
 */
package com.brametra.magic_star.twophase.ui.login.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;

import java.util.List;

public class PlatformTypeAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items must be PlatFromModel instances, because any other type fails here with a
        // ClassCastException.
        convertPlatform(helper, (PlatFromModel) item);
    }

    public PlatformTypeAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void convertPlatform(BaseViewHolder helper, PlatFromModel item) {
        ImageLoader3.getInstance().display((ImageView) helper.getView(R.id.headImg), item.getPlatfrom_logo());
        helper.setText(R.id.nameTv, item.getPlatfrom_name());

    }
}
