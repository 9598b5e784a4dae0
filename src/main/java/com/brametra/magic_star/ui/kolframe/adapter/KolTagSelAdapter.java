/*
 * Binds each TagModel to one text view showing its name and stores the model itself as that view's
 * tag, so click handlers can read the model back from the view.
 */
package com.brametra.magic_star.ui.kolframe.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.TagModel;

import java.util.List;

public class KolTagSelAdapter extends BaseQuickAdapter {
    public KolTagSelAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object item) {
        bindTagItem(baseViewHolder, (TagModel) item);
    }

    protected void bindTagItem(BaseViewHolder helper, TagModel tag){
        helper.setText(R.id.tagTv, tag.getTag_name());
        // The view tag is overwritten on every bind, so a recycled view always carries the model
        // of the row it currently shows.
        helper.getView(R.id.tagTv).setTag(tag);
    }
}
