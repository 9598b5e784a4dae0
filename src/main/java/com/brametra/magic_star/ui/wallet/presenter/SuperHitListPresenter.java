/*
 * Fetches a page of SuperHitData for the signed-in user and feeds it to SuperHitListFragment.
 * loadHitPage posts the user id, the page number and a page size of 10. The callback shows the
 * data on a 200 code and toasts the server message or a generic failure otherwise. onFinish then
 * calls finishRefresh.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.SuperHitData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.SuperHitListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class SuperHitListPresenter extends AbsPresenter<SuperHitListFragment> {

    public void loadHitPage(int page) {
        User user = getUser();
        // When not signed in, no request is sent; the toast is followed by the same
        // finishRefresh call that onFinish makes.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.finishRefresh();
            return;
        }

        ObjectRequest request = new ObjectRequest<SuperHitData>(ApiUrls.superCoinListUrl, RequestMethod.POST, SuperHitData.class);
        request.addParam("userid", user.getId());
        request.addParam("page", page);
        // Pages here are 10 rows. If the server counts pages from 1, asking for page 3 covers rows
        // 21 to 30.
        request.addParam("limit", 10);

        request(0, request, new MsgCallback<SuperHitData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<SuperHitData>> result) {
                super.onSuccess(what, result);
                // Each callback checks view first, so a response that arrives while the presenter
                // holds no view makes no view calls.
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.onPageDataLoaded(result.content.data);

                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<SuperHitData>> result) {
                super.onFailure(what, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                // This runs after both onSuccess and onFailure, so the refresh state is cleared
                // once per request on either path. The view check skips it when no view is held.
                super.onFinish(what);
                if (view == null) {
                    return;
                }
                view.finishRefresh();
            }
        });
    }

}
