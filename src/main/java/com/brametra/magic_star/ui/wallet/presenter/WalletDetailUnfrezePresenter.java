/*
 * Loads one page of freeze records for the signed-in user into WalletDetailFrezeFragment.
 * loadFreezePage posts the user id, the page number and 30 rows per page. On a 200 code the
 * callback passes FreezeData to showFreezeData. Other codes toast the server message, and a failed
 * request toasts a generic error. onFinish then calls unregisterTransitionListener.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.FreezeData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.WalletDetailFrezeFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class WalletDetailUnfrezePresenter extends AbsPresenter<WalletDetailFrezeFragment> {

    public void loadFreezePage(int page) {

        User user = getUser();
        // The no-user path also calls unregisterTransitionListener, matching what onFinish does
        // after a request, so the fragment ends in the same state either way.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.unregisterTransitionListener();
            return;
        }

        ObjectRequest request = new ObjectRequest<FreezeData>(ApiUrls.freezeListUrl, RequestMethod.POST, FreezeData.class);
        request.addParam("userid", user.getId());
        request.addParam("page", page);
        request.addParam("limit", 30);

        request(0, request, new MsgCallback<FreezeData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FreezeData>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                if (result.content.code == 200) {
                    view.showFreezeData(result.content.data);

                } else {
                    // A non-200 code with an empty msg gives no feedback, and only onFinish's
                    // listener call still runs.
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FreezeData>> result) {
                super.onFailure(what, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                // This follows onSuccess and onFailure, so the listener call runs once per
                // request. The view check skips it when no view is held.
                super.onFinish(what);
                if (view == null) {
                    return;
                }
                view.unregisterTransitionListener();
            }
        });
    }
}
