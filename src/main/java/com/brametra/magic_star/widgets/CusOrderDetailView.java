/*
 * Fills an order detail card in which most fields come in pairs: a "wt" row shown for open or
 * closed orders and a "cj" row shown for completed ones. Each paired setter shows its own row and
 * hides its partner, so the last call decides which is visible. bindOrder reads an
 * OrderDetailModer and picks the rows, the status text and colour, the buy or sell label, the
 * time, and whether the cancel area shows. Callers reach the cancel area through getCancleOrderLl
 * to handle taps on it.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.OrderDetailModer;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;

import java.util.Date;

/**
 * 委托单、成交单布局
 */
public class CusOrderDetailView extends RelativeLayout {

    private View wtCoinLayout;
    private TextView wtCoinTv;
    private View cjCoinLayout;
    private TextView cjCoinTv;

    private TextView targetCoinTv;

    private View wtPriceLayout;
    private TextView wtPriceTv;
    private View cjPriceLayout;
    private TextView cjPriceTv;

    private View wtNumLayout;
    private TextView wtNumTv;
    private View cjNumLayout;
    private TextView cjNumTv;

    private TextView feeTv;

    private View wtMoneyLayout;
    private TextView wtMoneyTv;
    private View cjMoneyLayout;
    private TextView cjMoneyTv;

    private TextView orderStatusTv;
    private TextView orderTypeTv;
    private TextView orderIdTv;
    private TextView orderTimeTv;

    /**
     * Shown by bindOrder only for status 10; hidden at the start of every bind.
     */
    private View cancelOrderLayout;


    public CusOrderDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.item_order_detail_new, this);

        wtCoinLayout = rootView.findViewById(R.id.wtCoinLL);
        wtCoinTv = (TextView) rootView.findViewById(R.id.wtCoinTv);

        cjCoinLayout = rootView.findViewById(R.id.cjCoinLL);
        cjCoinTv = (TextView) rootView.findViewById(R.id.cjCoinTv);

        targetCoinTv = (TextView) rootView.findViewById(R.id.targetCoinTv);

        wtPriceLayout = rootView.findViewById(R.id.wtPriceLL);
        wtPriceTv = (TextView) rootView.findViewById(R.id.wtPriceTv);

        cjPriceLayout = rootView.findViewById(R.id.cjPriceLL);
        cjPriceTv = (TextView) rootView.findViewById(R.id.cjPriceTv);

        wtNumLayout = rootView.findViewById(R.id.wtNumLL);
        wtNumTv = (TextView) rootView.findViewById(R.id.wtNumTv);

        cjNumLayout = rootView.findViewById(R.id.cjNumLL);
        cjNumTv = (TextView) rootView.findViewById(R.id.cjNumTv);

        feeTv = (TextView) rootView.findViewById(R.id.feeTv);

        wtMoneyLayout = rootView.findViewById(R.id.wtTMoneyLL);
        wtMoneyTv = (TextView) rootView.findViewById(R.id.wtTMoneyTv);

        cjMoneyLayout = rootView.findViewById(R.id.cjTMoneyLL);
        cjMoneyTv = (TextView) rootView.findViewById(R.id.cjTMoneyTv);

        orderStatusTv = (TextView) rootView.findViewById(R.id.orderStatusTv);
        orderTypeTv = (TextView) rootView.findViewById(R.id.orderTypeTv);
        orderIdTv = (TextView) rootView.findViewById(R.id.orderIdTv);
        orderTimeTv = (TextView) rootView.findViewById(R.id.orderTimeTv);

        cancelOrderLayout = rootView.findViewById(R.id.cancleOrderLl);

    }

    /**
     * Shows the cj row and hides the wt row. bindOrder calls this for status 20.
     */
    public void setCjCoin(String coin){
        wtCoinLayout.setVisibility(View.GONE);
        cjCoinLayout.setVisibility(View.VISIBLE);
        cjCoinTv.setText(coin);
    }
    public void setWtCoin(String coin){
        cjCoinLayout.setVisibility(View.GONE);
        wtCoinLayout.setVisibility(View.VISIBLE);
        wtCoinTv.setText(coin);
    }
    public void setTargetCoin(String targetCoin){
        targetCoinTv.setText(targetCoin);
    }

    public void setWtPrice(String wtPrice){
        wtPriceTv.setText(wtPrice);
        wtPriceLayout.setVisibility(View.VISIBLE);
        cjPriceLayout.setVisibility(View.GONE);
    }
    public void setCjPrice(String cjPrice){
        cjPriceTv.setText(cjPrice);
        cjPriceLayout.setVisibility(View.VISIBLE);
        wtPriceLayout.setVisibility(View.GONE);
    }

    public void setWtNum(String num){
        wtNumTv.setText(num);
        wtNumLayout.setVisibility(View.VISIBLE);
        cjNumLayout.setVisibility(View.GONE);
    }
    public void setCjNum(String num){
        cjNumTv.setText(num);
        cjNumLayout.setVisibility(View.VISIBLE);
        wtNumLayout.setVisibility(View.GONE);
    }

    public void setFee(String fee){
        feeTv.setText(fee);
    }
    public void setWtMoney(String money){
        wtMoneyTv.setText(money);
        wtMoneyLayout.setVisibility(View.VISIBLE);
        cjMoneyLayout.setVisibility(View.GONE);
    }
    public void setCjMoney(String money){
        cjMoneyTv.setText(money);
        cjMoneyLayout.setVisibility(View.VISIBLE);
        wtMoneyLayout.setVisibility(View.GONE);
    }

    public void setOrderStatus(String orderStatus){
        orderStatusTv.setText(orderStatus);
    }
    public void setOrderType(String orderType){
        orderTypeTv.setText(orderType);
    }
    public void setOrderId(String orderId){
        orderIdTv.setText(orderId);
    }
    public void setOrderTime(String orderTime){
        orderTimeTv.setText(orderTime);
    }

    /**
     * Returns the cancel area so the caller can attach its own click handling.
     */
    public View getCancleOrderLl(){
        return cancelOrderLayout;
    }


    public void bindOrder(OrderDetailModer orderDetailModer){
        if(orderDetailModer == null) return;

        // Resets the cancel area and status colour on each bind, so a view reused for another
        // order does not keep the pending look.
        cancelOrderLayout.setVisibility(View.GONE);
        orderStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));

        // Status 20 uses the cj rows and the finished label; status 10 uses the wt rows with the
        // pending label, color_fall and the cancel area; any other status uses the wt rows with
        // the closed label.
        if(orderDetailModer.getStatus() == 20){
            // 已成交
            setCjCoin(orderDetailModer.getCname());
            setCjMoney(orderDetailModer.getMnum() + "");
            // Only the amount goes through NumberUtils.formatNumber; money, price and fee are
            // shown as plain string concatenation of the getter's value.
            setCjNum(NumberUtils.formatNumber(orderDetailModer.getNum()));
            setCjPrice(orderDetailModer.getPrice() + "");

            setOrderStatus(MyApplication.getAppContext().getString(R.string.order_finish));

        }else{
            setWtCoin(orderDetailModer.getCname());
            setWtMoney(orderDetailModer.getMnum() + "");
            setWtNum(NumberUtils.formatNumber(orderDetailModer.getNum()));
            setWtPrice(orderDetailModer.getPrice()+"");


            if(orderDetailModer.getStatus() == 10) {
                // 待成交
                setOrderStatus(MyApplication.getAppContext().getString(R.string.order_dealing));

                orderStatusTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_fall));

                cancelOrderLayout.setVisibility(View.VISIBLE);
            }else{
                // 已关闭
                setOrderStatus(MyApplication.getAppContext().getString(R.string.order_close));
            }
        }

        setFee(orderDetailModer.getFee()+"");
        setOrderId(orderDetailModer.getTrade_no());
        // The type is turned into its string form before comparing, so only a value whose text is
        // exactly "10" shows 买入 and every other value shows 卖出.
        if(String.valueOf(orderDetailModer.getType()).contentEquals("10")){
            setOrderType("买入");
        }else{
            setOrderType("卖出");
        }


        // Times are in seconds and are multiplied by a long 1000 so the millisecond value cannot
        // overflow an int; for example 1,600,000,000 seconds becomes 1,600,000,000,000 ms. The
        // update time is used when positive, otherwise the create time.
        if(orderDetailModer.getUpdate_time()>0){
            setOrderTime(DateFormatUtils.formatDateTimeMinute(new Date(orderDetailModer.getUpdate_time() * 1000L)));
        } else {
            setOrderTime(DateFormatUtils.formatDateTimeMinute(new Date(orderDetailModer.getCreate_time() * 1000L)));
        }


    }
}
