/*
 * Fills the single text row of a home-page dialog from one of three model types: platform,
 * classification or sort type. The item itself is stored as the text view's tag, so a click
 * handler can read back the chosen model. An item of any other type leaves the text null.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.SortTypeModel;

public class HomeDialogAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    private int dialogType;

    protected HomeDialogAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        String content = null;

        // platform, category or sort type, chosen by the item's model
        if (item instanceof PlatFromModel) {
            PlatFromModel model = (PlatFromModel) item;
            content = model.getPlatfrom_name();

        } else if (item instanceof ClassifyModel) {
            ClassifyModel model = (ClassifyModel) item;
            content = model.getClassify_name();

        } else if (item instanceof SortTypeModel) {
            SortTypeModel type = (SortTypeModel) item;
            content = type.getName();
        }
        // The tag is set even when content stayed null, so every row carries its model.
        helper.getView(R.id.textView).setTag(item);
        helper.setText(R.id.textView, content);
    }
}
