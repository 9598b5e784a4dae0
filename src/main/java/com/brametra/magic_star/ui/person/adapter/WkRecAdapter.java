/*
 * Binds MineralInfo records as rows with a name, a formatted amount and a time to the minute. The
 * mode field picks the name: mode 3 shows the market, and every other value shows the coin.
 */
package com.brametra.magic_star.ui.person.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.MineralInfo;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.Date;
import java.util.List;

public class WkRecAdapter extends BaseQuickAdapter {
    /**
     * Defaults to 1; rows that are already bound keep their old name until they are rebound after
     * setMode.
     */
    private int mode = 1;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindInfo(helper, (MineralInfo) item);
    }

    public WkRecAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    protected void bindInfo(BaseViewHolder helper, MineralInfo info) {
        switch (mode) {
            case 1:
                helper.setText(R.id.nameTv, info.getCoin());
                break;
            case 0:
                helper.setText(R.id.nameTv, info.getCoin());
                break;
            case 2:
                helper.setText(R.id.nameTv, info.getCoin());
                break;
            case 3:
                helper.setText(R.id.nameTv, info.getMarket());
                break;
            default:
                helper.setText(R.id.nameTv, info.getCoin());
                break;
        }
        // The amount goes through Double.valueOf before NumberUtils formats it for display.
        helper.setText(R.id.numTv, NumberUtils.formatNumber(Double.valueOf(info.getNum())));
        // getTime holds seconds; multiplying by 1000L in long arithmetic gives the milliseconds
        // Date expects, e.g. 1,500,000,000 becomes 1,500,000,000,000 without int overflow.
        helper.setText(R.id.timeTv, DateFormatUtils.formatDateTimeMinute(new Date(info.getTime() * 1000L)));
    }
}
