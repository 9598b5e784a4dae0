/*
 * Backs the withdrawal screen: loads the user's receipt accounts, refreshes the hcny balance shown
 * as the withdrawal maximum, and submits a withdrawal with a verification code. Each method reads
 * the user through getTwoPhaseUser() and stops with an un_login toast when there is none. The
 * balance load writes the new hcny value into the cached User in UserSession and posts MsgEvent 18
 * on EventBus, the same side effects as WalletSelChargePresenter.loadHcny, before passing it to
 * showMaxMoney.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.BankModel;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.wallet.fragment.WalletTixianFragment;
import com.brametra.magic_star.utils.NumberUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class WalletTixianPresenter extends AbsPresenter<WalletTixianFragment>{

    /**
     * Same endpoint and "userid" parameter as WalletListPresenter.loadBanks, but with no dialog
     * and no transition-listener calls, and a failed request is silent.
     */
    public void loadBanks(){
        final User user = getTwoPhaseUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        ListRequest<BankModel> request = new ListRequest<>(ApiUrls.receiptListUrl, RequestMethod.POST, BankModel.class);
        request.put("userid", user.getUser_id());

        request(0, request, new MsgCallback<List<BankModel>>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<BankModel>>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    view.showBankList(response.content.data);

                }else if(!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }

            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<BankModel>>> response) {
                super.onFailure(what, response);

            }
        });
    }

    /**
     * 提交提现申请
     * @param price 金额
     * @param code 验证码
     */
    public void submitWithdraw(String price, int type, String code, int payType, int billTxId){
        final User user = getTwoPhaseUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        // Posts to changerUrl, the URL createChargeOrder also uses, with the extra tx_id and code
        // fields; price goes as the caller's string, unparsed.
        ObjectRequest<String> objectRequest = new ObjectRequest<>(ApiUrls.changerUrl, RequestMethod.POST, String.class);
        objectRequest.put("user_id", user.getUser_id());
        objectRequest.put("price", price);
        objectRequest.add("type", type);
        objectRequest.add("pay_type", payType);
        objectRequest.add("tx_id", billTxId);
        objectRequest.put("code", code);

        request(0, objectRequest, new MsgCallback<String>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    // Success only triggers unregisterTransitionListener; the returned string is
                    // not read.
                    view.unregisterTransitionListener();

                }else if(!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> response) {
                super.onFailure(what, response);
                if(view == null){
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            // Closes the dialog from showDialog above after success or failure, unless the view
            // has gone.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view == null){
                    return;
                }
                view.dismissDialog();
            }
        });
    }

    /**
     * load current hcny money
     */
    public void loadHcnyBalance(){
        // No dialog is shown for the balance load, and on a non-200 code nothing in the session
        // changes.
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
                // Only a 200 answer updates the session user, posts the event and sets the
                // maximum, so on error the previously shown maximum stays.
                if(response.content.code == 200){
                    User user = UserSession.getInstance().getUser();
                    if (user != null) {
                        user.setHotdog_num(response.content.data.getHcny());
                        UserSession.getInstance().saveUser(user);
                    }
                    EventBus.getDefault().post(new MsgEvent(18, response.content.data));

                    // The maximum shown is the same hcny value just saved into the session,
                    // converted by NumberUtils.toPlainDouble.
                    view.showMaxMoney(NumberUtils.toPlainDouble(response.content.data.getHcny()));

                }else if(!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<HcnyModel>> response) {
                super.onFailure(what, response);
                if(view ==null){
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }
        });
    }
}
