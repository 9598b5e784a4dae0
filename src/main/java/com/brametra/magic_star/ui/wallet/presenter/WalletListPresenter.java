/*
 * Manages the user's list of receipt accounts (BankModel): loading them and deleting one once a
 * verification code is supplied. Both methods read the user through getTwoPhaseUser() and open a
 * loading dialog that the callback's onFinish closes. The list comes back as List<BankModel>
 * through ListRequest, and a deletion removes the very BankModel instance the caller passed, only
 * when the server answers 200. On a non-200 answer the server message is toasted if present, and
 * on a request failure a generic request_fail toast is shown.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.BankModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.ui.wallet.fragment.WalletListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class WalletListPresenter extends AbsPresenter<WalletListFragment>{

    /**
     * load banks
     */
    public void loadBanks(){
        final User user = getTwoPhaseUser();
        if(user == null){
            // Without a user, loadBanks also calls unregisterTransitionListener, matching what
            // onFinish does after a real request, so the view sees the same closing call whether
            // or not anything was sent.
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.unregisterTransitionListener();
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));

        // ListRequest is used instead of ObjectRequest because the data field is a JSON array,
        // parsed into BankModel elements.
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
                if(view == null){
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            // Both dismissDialog and unregisterTransitionListener sit in onFinish so they run once
            // after success or failure.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null){
                    view.dismissDialog();
                    view.unregisterTransitionListener();
                }
            }
        });
    }

    /**
     * delete bank, confirmed with a verification code
     */
    public void verifyBank(final BankModel bankModel, String code){

        // Only login is checked here; the user's id is not sent, the delete request carries just
        // the account id and the code.
        final User user = getTwoPhaseUser();

        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));

        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.deleteReceiptUrl, RequestMethod.POST, String.class);
        request.add("id", bankModel.getId());
        request.put("code", code);

        request(0, request, new MsgCallback<String>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    // bankModel is captured as final, so the view removes exactly the object that
                    // was passed in; on any non-200 code the item stays in the list.
                    view.removeBank(bankModel);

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

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null){
                    view.dismissDialog();
                }
            }
        });
    }
}
