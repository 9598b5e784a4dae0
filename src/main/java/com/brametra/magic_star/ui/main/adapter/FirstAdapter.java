/*
 * Shows one row per drawable resource id, using that id as the row background. Once setFianceModel
 * has supplied a model with a non-empty short name, the third row also shows a coin name and an
 * issued count. The choice is made on every bind, so callers set the model and then refresh the
 * adapter for it to appear.
 */
package com.brametra.magic_star.ui.main.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.FianceModel;

import java.util.List;

public class FirstAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    /**
     * Null until setFianceModel is called; while it is null or its short name is empty, the prompt
     * and coin views stay invisible on every row.
     */
    private FianceModel fianceModel;

    public FirstAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        bindFirstItem(helper, item);
    }

    protected void bindFirstItem(BaseViewHolder helper, Integer resId) {
        helper.setBackgroundRes(R.id.bgRl, resId);
        // The check uses the raw adapter position 2, which is the third item when there is no
        // header; the short name is upper-cased, so "abc" shows as "ABC".
        if (helper.getAdapterPosition() == 2 && fianceModel != null && !TextUtils.isEmpty(fianceModel.getCname_short())) {
            helper.getView(R.id.promptLL).setVisibility(View.VISIBLE);
            helper.getView(R.id.coinTv).setVisibility(View.VISIBLE);
            helper.setText(R.id.coinTv, fianceModel.getCname_short().toUpperCase());
            helper.setText(R.id.applyNumTv, fianceModel.getIssued());

        } else {
            // INVISIBLE keeps each row's layout size unchanged, and resetting here clears the
            // overlay from views recycled from the third row.
            helper.getView(R.id.promptLL).setVisibility(View.INVISIBLE);
            helper.getView(R.id.coinTv).setVisibility(View.INVISIBLE);
        }
    }

    public void setFianceModel(FianceModel fianceModel) {
        this.fianceModel = fianceModel;
    }
}
