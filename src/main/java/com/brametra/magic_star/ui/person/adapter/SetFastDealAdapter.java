/*
 * Lists FastDeal entries by their content and shows the icon only on the entry whose type equals
 * the adapter's selected type; callers change the selection through setType.
 */
package com.brametra.magic_star.ui.person.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.FastDeal;

import java.util.List;

public class SetFastDealAdapter extends BaseQuickAdapter {


    /**
     * Selected type; it defaults to 0, so until setType is called any entry of type 0 shows the
     * icon.
     */
    private int type;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindDeal(helper, (FastDeal) item);
    }

    public SetFastDealAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }


    protected void bindDeal(BaseViewHolder helper, FastDeal item) {
        helper.setText(R.id.titleTv, item.getContent());
        if (type == item.getType())
            helper.setVisible(R.id.icon, true);
        else
            helper.setVisible(R.id.icon, false);
    }

    /**
     * Only stores the value; bound rows show the new selection only after the caller notifies the
     * adapter of a change.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
