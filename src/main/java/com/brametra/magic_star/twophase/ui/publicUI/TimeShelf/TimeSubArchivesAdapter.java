/*
 * Binds each archive item's label and contents into two text views; the protected no-argument
 * constructor passes layout id 0 to the base adapter.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.ArchItemsModel;

public class TimeSubArchivesAdapter extends BaseQuickAdapter<ArchItemsModel,BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, ArchItemsModel item) {
        bindItem(helper,item);
    }

    protected void bindItem(BaseViewHolder helper, ArchItemsModel item){
        helper.setText(R.id.arch_label,item.getLabel());
        helper.setText(R.id.arch_contents,item.getContents());
    }

    protected TimeSubArchivesAdapter() {
        super(0);
    }

}
