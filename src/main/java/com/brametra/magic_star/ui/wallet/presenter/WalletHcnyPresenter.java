/*
 * Loads the wallet's finance summary and its trade order pages for WalletHcnyFragment. loadFinance
 * takes a showLoading flag that switches between two modes. A visible load uses a dialog, toasts
 * and openUseActivity, while a quiet load only updates the shown FianceModel. loadTradeOrderPage
 * fetches 30 orders per page, appends them on a 200 code and reports no errors. Both methods end
 * with a view call, either from onFinish or from their no-user path.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.KolTradeOrderData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.WalletHcnyFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class WalletHcnyPresenter extends AbsPresenter<WalletHcnyFragment> {

    public void loadFinance(final boolean showLoading) {
        User user = getUser();
        if (user == null) {
            // When no user is signed in, the view is given a new, empty FianceModel rather than
            // none. The toast appears only on a visible load.
            view.showFinanceModel(new FianceModel());
            if (showLoading) {
                view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            }
            return;
        }

        // The dialog is opened only when showLoading is true, and onFinish checks the same flag
        // before dismissDialog. A quiet load therefore neither opens nor closes it.
        if (showLoading) {
            view.showDialog(MyApplication.getAppContext().getString(R.string.loading));
        }
        ObjectRequest request = new ObjectRequest<FianceModel>(ApiUrls.coinDetailUrl, RequestMethod.POST, FianceModel.class);
        request.addParam("userid", user.getId());

        request(0, request, new MsgCallback<FianceModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FianceModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                if (result.content.code == 200) {
                    // On a visible load, openUseActivity runs before showFinanceModel with the
                    // same data. A quiet load only refreshes the shown model.
                    if (showLoading) {
                        view.openUseActivity(result.content.data);
                    }
                    view.showFinanceModel(result.content.data);
                } else {
                    if (showLoading && !TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FianceModel>> result) {
                super.onFailure(what, result);
                // Failures on a quiet load end here without a toast.
                if (view == null || !showLoading) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (showLoading && view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    public void loadTradeOrderPage(int page) {

        User user = getUser();
        if (user == null) {
            // With no user, the listener is registered without a request or toast, which is the
            // same end state as after onFinish.
            view.registerTransitionListener();
            return;
        }

        ObjectRequest request = new ObjectRequest<KolTradeOrderData>(ApiUrls.fameTradeLogUrl, RequestMethod.POST, KolTradeOrderData.class);
        request.addParam("userid", user.getId());
        request.addParam("page", page);
        request.addParam("limit", 30);

        request(0, request, new MsgCallback<KolTradeOrderData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<KolTradeOrderData>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                // Only a 200 code changes the list. Other codes and failures show nothing, and
                // onFinish still registers the listener.
                if (result.content.code == 200) {
                    view.appendOrders(result.content.data);

                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<KolTradeOrderData>> result) {
                super.onFailure(what, result);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null) {
                    return;
                }
                view.registerTransitionListener();
            }
        });
    }

}
