/*
 * Backs the charge screen: builds the fixed amount choices and payment channel list the fragment
 * displays, creates a charge order, reports a payment result back to the server and refreshes the
 * hcny balance. Channels come from the InitConfig in InitConfigStore when one is loaded, and from
 * chargeNameResIds otherwise. createChargeOrder hands the server's PayOrder together with the
 * caller's payType to view.startPay; submitPayCallback later sends a payment result string back
 * under "pay_back". loadHcny stores the new balance in the cached User in UserSession and posts it
 * as a MsgEvent on the default EventBus.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.HcnyCharge;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.PayOrder;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.ChargeMoneyModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.model.config.InitConfig;
import com.brametra.magic_star.twophase.model.config.Payment;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.wallet.fragment.WalletSelChargeFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WalletSelChargePresenter extends AbsPresenter<WalletSelChargeFragment> {

    /**
     * The array order fixes the order of buildDefaultChargeChannels' output: zfb_charge first,
     * wx_charge second.
     */
    private int[] chargeNameResIds = new int[]{R.string.zfb_charge, R.string.wx_charge};

    /**
     * Returns a new list of six entries in display order: the blank entry, then 50, 100, 1000,
     * 2000 and 5000, each with money and num set to the same value.
     */
    public List<ChargeMoneyModel> buildChargeMoneyList(){
        List<ChargeMoneyModel> chargeMoneyList = new ArrayList<>();

        // first entry carries no preset amount
        ChargeMoneyModel otherMoney = new ChargeMoneyModel();
        chargeMoneyList.add(otherMoney);

        ChargeMoneyModel cm50 = new ChargeMoneyModel();
        cm50.setMoney(50);
        cm50.setNum(50);
        chargeMoneyList.add(cm50);

        ChargeMoneyModel cm100 = new ChargeMoneyModel();
        cm100.setMoney(100);
        cm100.setNum(100);
        chargeMoneyList.add(cm100);

        ChargeMoneyModel cm1000 = new ChargeMoneyModel();
        cm1000.setMoney(1000);
        cm1000.setNum(1000);
        chargeMoneyList.add(cm1000);

        ChargeMoneyModel cm2000 = new ChargeMoneyModel();
        cm2000.setMoney(2000);
        cm2000.setNum(2000);
        chargeMoneyList.add(cm2000);

        ChargeMoneyModel cm5000 = new ChargeMoneyModel();
        cm5000.setMoney(5000);
        cm5000.setNum(5000);
        chargeMoneyList.add(cm5000);
        return chargeMoneyList;
    }

    public List<HcnyCharge> buildDefaultChargeChannels(){
        List<HcnyCharge> chargeList = new ArrayList<>();
        for (int resId : chargeNameResIds) {
            HcnyCharge charge = new HcnyCharge();
            charge.setName(MyApplication.getAppContext().getString(resId));
            // Any string id other than zfb_charge gets type 20 and the wx icon, so with the two
            // ids in the array zfb_charge yields type 10 and wx_charge yields type 20;
            // loadChargeChannels tests that same 20 when choosing an icon.
            if (resId != R.string.zfb_charge) {
                charge.setType(20);
                charge.setIconRes(R.drawable.icon_rect_wx);
            } else {
                charge.setType(10);
                charge.setIconRes(R.drawable.icon_rect_zfb);
            }

            chargeList.add(charge);
        }
        return chargeList;
    }

    /**
     * @return charge channels from the init config, the defaults when no config is loaded
     */
    public List<HcnyCharge> loadChargeChannels() {
        // Three outcomes: no config at all gives the built-in defaults; a config whose payments
        // list is null or empty gives an empty list with no defaults; otherwise one channel per
        // payment, in config order.
        InitConfig initConfig = InitConfigStore.getInstance().getInitConfig();
        if(initConfig == null ){
            return buildDefaultChargeChannels();
        }

        List<HcnyCharge> chargeList = new ArrayList<>();
        if(initConfig.getPayments() == null || initConfig.getPayments().size() == 0){
            return  chargeList;
        }

        for (Payment payment : initConfig.getPayments()) {
            HcnyCharge charge = new HcnyCharge();
            charge.setName(payment.getPayment_name());
            // payment_type must be a decimal integer string: "20" becomes 20, while a value such
            // as "abc" makes Integer.parseInt throw NumberFormatException and no list is returned.
            charge.setType(Integer.parseInt(payment.getPayment_type()));
            charge.setLogo(payment.getPayment_logo());
            // Only type 20 gets the wx icon; every other type, e.g. 10 or 30, gets the zfb icon,
            // alongside the logo taken from the config.
            if(charge.getType() == 20){
                charge.setIconRes(R.drawable.icon_rect_wx);
            }else{
                charge.setIconRes(R.drawable.icon_rect_zfb);
            }

            chargeList.add(charge);
        }
        return chargeList;
    }

    /**
     * money is sent as "price" and type and payType are passed through as "type" and "pay_type";
     * the dialog text is submit_loading rather than loading.
     */
    public void createChargeOrder(double money, final int type, final int payType){
        final User user = getTwoPhaseUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        ObjectRequest<PayOrder> request = new ObjectRequest<>(ApiUrls.changerUrl, RequestMethod.POST, PayOrder.class);
        request.put("user_id", user.getUser_id());
        request.add("price", money);
        request.add("type", type);
        request.add("pay_type", payType);

        request(0, request, new MsgCallback<PayOrder>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<PayOrder>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    // startPay receives the payType given to this call, not a value from the
                    // response, so the view pays through the channel the user chose.
                    view.startPay(response.content.data, payType);

                }else if(!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }

            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PayOrder>> response) {
                super.onFailure(what, response);
                if(view == null){
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null){
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * 充值成功后，将回调给后端
     */
    public void submitPayCallback(String data, final int type){
        // Reports a payment result back after paying; on a 200 answer the view only gets
        // registerTransitionListener and the returned PayOrder is not used.
        final User user = getTwoPhaseUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<PayOrder> payObjectRequest = new ObjectRequest<>(ApiUrls.notifyCallUrl, RequestMethod.POST, PayOrder.class);
        try {
            // The payload is URL-encoded with UTF-8 before being added, so e.g. "a=1&b=2" is sent
            // as "a%3D1%26b%3D2"; every Java platform is required to support UTF-8, so the catch
            // branch does not run in practice.
            payObjectRequest.put("pay_back", URLEncoder.encode(data, "utf-8"));
            payObjectRequest.add("pay_type", type);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request(0, payObjectRequest, new MsgCallback<PayOrder>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<PayOrder>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    view.registerTransitionListener();

                }else if(!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PayOrder>> response) {
                super.onFailure(what, response);
                if(view ==null){
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null){
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * No dialog and no onFailure handling: a failed request leaves the shown balance as it was.
     */
    public void loadHcny(){
        User user = getTwoPhaseUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        ObjectRequest<HcnyModel> request = new ObjectRequest<>(ApiUrls.hcnyUrl, RequestMethod.POST, HcnyModel.class);
        request.put("user_id", user.getUser_id());

        request(0, request, new MsgCallback<HcnyModel>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<HcnyModel>> response) {

                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                // updateHcnyBalance receives data before the code is checked, so the view is
                // handed the response data for every code, not just 200.
                view.updateHcnyBalance(response.content.data);
                if(response.content.code == 200){
                    // This user is re-read from UserSession, separate from the getTwoPhaseUser
                    // result above; if the session holds no user the save is skipped but the event
                    // is still posted.
                    User user = UserSession.getInstance().getUser();
                    if (user != null) {
                        user.setHotdog_num(response.content.data.getHcny());
                        UserSession.getInstance().saveUser(user);
                    }
                    // The MsgEvent carries id 18 and the HcnyModel;
                    // WalletTixianPresenter.loadHcnyBalance posts the same id with the same data
                    // type.
                    EventBus.getDefault().post(new MsgEvent(18, response.content.data));
                }else if(!TextUtils.isEmpty(response.content.msg)) {
                    view.showToast(response.content.msg);
                }
            }

        });
    }
}
