/*
 * BaseQuickAdapter that renders notices with the same time and content formatting as
 * NoticeAdapter, setting views by id on the helper instead of through a holder class.
 */
package com.brametra.magic_star.ui.auth.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.NoticeModel;
import com.brametra.magic_star.utils.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class NoticeHistoryAdapter extends BaseQuickAdapter {


    public NoticeHistoryAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The data is a raw List, so every item must be a NoticeModel or this cast throws
        // ClassCastException.
        bindNotice(helper, (NoticeModel) item);
    }

    protected void bindNotice(BaseViewHolder helper, NoticeModel object) {
        helper.setText(R.id.timeTv, DateFormatUtils.formatSmart(new Date(object.getRelease_time() * 1000L)));
        helper.setText(R.id.contentTv, object.getContent());
    }

}
