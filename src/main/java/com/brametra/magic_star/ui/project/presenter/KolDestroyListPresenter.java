/*
 * Loads pages of a user's destroy records for a coin and cancels single records, driving a
 * KolDestryListFragment. loadDestroyList is tied to the fragment's refresh state: both its no-user
 * return and its onFinish call finishRefresh. cancelDestroy instead wraps its request in a loading
 * dialog that its onFinish closes, and on code 200 calls onCancelSuccess. For both methods, other
 * codes show the server message when it is non-empty, and failed requests show a generic toast.
 */
package com.brametra.magic_star.ui.project.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.DestroyData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.project.fragment.KolDestryListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class KolDestroyListPresenter extends AbsPresenter<KolDestryListFragment> {

    public void loadDestroyList(int coin_id, int page) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            // finishRefresh is needed here too, because no request follows and so no onFinish will
            // run to end the refresh.
            view.finishRefresh();
            return;
        }
        ObjectRequest request = new ObjectRequest(ApiUrls.destroyListUrl, RequestMethod.POST, DestroyData.class);
        request.add("coin_id", coin_id);
        request.add("user_id", user.getId());
        request.add("page", page);
        // Page size is fixed at 30; the page number is passed through as given, and this presenter
        // keeps no paging state.
        request.add("limit", 30);
        request(0, request, new MsgCallback<DestroyData>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<DestroyData>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // The whole DestroyData object goes to the fragment, which decides how to show
                    // or append the page.
                    view.onDataLoaded(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int i, Result<BaseMsg<DestroyData>> result) {
                super.onFailure(i, result);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            // Refresh is ended in onFinish rather than in onSuccess or onFailure, so a single call
            // covers every reply.
            @Override
            public void onFinish(int i) {
                super.onFinish(i);
                if (view == null) {
                    return;
                }
                view.finishRefresh();
            }
        });
    }

    public void cancelDestroy(int did) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // Unlike loadDestroyList, cancelling uses a blocking dialog rather than the refresh
        // indicator.
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest(ApiUrls.destroyCancelUrl, RequestMethod.POST, String.class);
        request.add("did", did);
        request.add("user_id", user.getId());
        request(0, request, new MsgCallback<String>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<String>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // After a cancel the presenter only notifies the fragment; it does not reload
                    // the list itself.
                    view.onCancelSuccess();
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
