/*
 * Fills each service-order row with the buyer's avatar, name, creation time to the minute and
 * price followed by a fixed suffix.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Order;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.ServiceListModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.Date;
import java.util.List;

public class ServiceOrderAdapter extends BaseQuickAdapter {

    public ServiceOrderAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to ServiceListModel, so the list must hold only that type or binding
        // throws ClassCastException.
        fillItem(helper, (ServiceListModel) item);
    }

    protected void fillItem(BaseViewHolder helper, ServiceListModel item) {
        ImageLoader3.getInstance().loadImage((ImageView) helper.getView(R.id.headImg), item.getUser_logo(), new ImageOptions(0, R.drawable.mx_default_head_));
        helper.setText(R.id.nameTv, item.getUser_name());
        // created_at is treated as seconds and turned into milliseconds. For example, 90 becomes
        // 90000. The long literal keeps the product in long arithmetic, so large second counts do
        // not overflow an int.
        helper.setText(R.id.timeTv, DateFormatUtils.formatDateTimeMinute(new Date(item.getCreated_at() * 1000L)));
        helper.setText(R.id.moneyTv, item.getPrice()+"张魔星卡");
    }
}
