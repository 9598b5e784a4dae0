/*
 * Fetches a user's coin finance details and submits a destroy request for a coin amount, reporting
 * to a DestroyFragment. Each method first requires a logged-in user, then shows a loading dialog
 * and posts one request keyed by the user's id, and handles the reply in a MsgCallback. A 200 code
 * passes data or a success signal to the fragment. Any other code shows the server message if it
 * has one, and a failed request shows a generic failure toast. onFinish closes the dialog, and
 * every callback returns early when view is null.
 */
package com.brametra.magic_star.ui.project.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.project.fragment.DestroyFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class DestroyPresenter extends AbsPresenter<DestroyFragment> {

    public void loadFinanceInfo() {
        User user = getUser();
        // With no user, nothing is sent and no dialog is opened, so there is nothing for onFinish
        // to dismiss.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // Only onFinish dismisses this dialog; onSuccess and onFailure leave it open.
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));
        ObjectRequest request = new ObjectRequest(ApiUrls.coinDetailUrl, RequestMethod.POST, FianceModel.class);
        // This endpoint takes the id as userid, while submitCoinNum sends it as user_id; each name
        // must match its own endpoint.
        request.add("userid", user.getId());
        request(0, request, new MsgCallback<FianceModel>() {
            @Override
            protected void onSuccess(int i, Result<BaseMsg<FianceModel>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                // Only code 200 counts as success; the FianceModel in data is handed over without
                // checks here.
                if (result.content.code == 200) {
                    view.showFianceInfo(result.content.data);
                } else {
                    // A non-200 reply with a null or empty msg changes nothing on screen.
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int i, Result<BaseMsg<FianceModel>> result) {
                super.onFailure(i, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int i) {
                super.onFinish(i);
                if (view == null) {
                    return;
                }
                view.dismissDialog();
            }
        });
    }

    public void submitCoinNum(int coin_id, String num) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest(ApiUrls.destroyApplyUrl, RequestMethod.POST, String.class);
        request.add("coin_id", coin_id);
        request.add("user_id", user.getId());
        // num is passed on as the caller's string, unparsed; any format or range check has to
        // happen before this call.
        request.addString("num", num);
        request(0, request, new MsgCallback<String>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<String>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // On success the fragment is only notified; this presenter does not reload the
                    // finance info itself.
                    view.onDestroySuccess();
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int i, Result<BaseMsg<String>> result) {
                super.onFailure(i, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int i) {
                super.onFinish(i);
                if (view == null) {
                    return;
                }
                view.dismissDialog();
            }
        });
    }
}
