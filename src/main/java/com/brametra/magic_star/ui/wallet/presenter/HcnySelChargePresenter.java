/*
 * Drives the charge-selection screen. It fetches which charge types are available, turns a
 * ChargeType into display entries, and creates a charge order for a chosen amount and type.
 * loadChargeTypes passes the fetched ChargeType to onChargeTypeSelected. getChargeList builds
 * entries from a ChargeType such as that one. createChargeOrder delivers the created order, with
 * the requested amount copied onto it, through onChargeOrderCreated.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.ChargeType;
import com.brametra.magic_star.model.HcnyCharge;
import com.brametra.magic_star.model.HcnyChargeOrder;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.HcnySelChargeFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

public class HcnySelChargePresenter extends AbsPresenter<HcnySelChargeFragment> {

    private int[] chargeNameRes = { R.string.zfb_charge, R.string.wx_charge };

    /**
     * A null ChargeType gives an empty list. Each entry is kept only when its matching getter
     * returns a non-empty string. For example, if getAlipay is non-empty and getWeixin is empty,
     * the list holds one entry: the zfb_charge name with type 10.
     */
    public List<HcnyCharge> getChargeList(ChargeType chargeTypes) {
        List<HcnyCharge> chargeList = new ArrayList<>();
        if (chargeTypes == null) {
            return chargeList;
        }
        for (int nameRes : chargeNameRes) {
            HcnyCharge charge = new HcnyCharge();
            charge.setName(MyApplication.getAppContext().getString(nameRes));
            // Any id other than zfb_charge is treated as the wx entry, with type 20.
            if (nameRes != R.string.zfb_charge) {
                if (TextUtils.isEmpty(chargeTypes.getWeixin())) {
                    continue;
                }
                charge.setType(20);
                charge.setIconRes(R.drawable.icon_rect_wx);
            } else {
                if (TextUtils.isEmpty(chargeTypes.getAlipay())) {
                    continue;
                }
                charge.setType(10);
                charge.setIconRes(R.drawable.icon_rect_zfb);
            }
            chargeList.add(charge);
        }
        return chargeList;
    }

    // 返回 1 到 99 之间的随机整数
    public int randomNumber() {
        // Math.random() lies in [0, 1), so times 99 it lies in [0, 99). The floor gives 0 to 98,
        // and adding 1 gives 1 to 99. For example, 0.5 gives 49.5, which floors to 49, so the
        // result is 50.
        int num = (int)(1 + Math.floor(Math.random() * 99));
        return num;
    }

    /**
     * Needs no logged-in user and sends no parameters. The dialog opens straight away, so the view
     * must be attached.
     */
    public void loadChargeTypes() {
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));
        ObjectRequest<ChargeType> typeRequest = new ObjectRequest<>(ApiUrls.acceptorChargeTypeUrl,
                RequestMethod.POST, ChargeType.class);
        request(0, typeRequest, new MsgCallback<ChargeType>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<ChargeType>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.onChargeTypeSelected(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<ChargeType>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    public void createChargeOrder(final double money, String chargeType) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<HcnyChargeOrder> chargeRequest =new ObjectRequest<>(ApiUrls.acceptorChargeUrl,
                RequestMethod.POST, HcnyChargeOrder.class);
        chargeRequest.add("uid", user.getId());
        // money is sent as a double under num; it is final so that onSuccess can read it later.
        chargeRequest.add("num", money);
        chargeRequest.add("type", chargeType);
        request(0, chargeRequest, new MsgCallback<HcnyChargeOrder>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<HcnyChargeOrder>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // Copies the requested amount onto the returned order before the view receives
                    // it, so the view sees the amount that was asked for, overwriting any amount
                    // in the reply.
                    result.content.data.setMoney(money);
                    view.onChargeOrderCreated(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<HcnyChargeOrder>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }
}
