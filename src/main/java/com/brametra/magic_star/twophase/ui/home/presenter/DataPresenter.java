/*
 * Fetches the transaction list for one type and hands it to the data details fragment through the
 * inherited request helper. Success forwards the data or shows the server message, failure shows a
 * generic failure toast, and finish stops the refresh indicator. The blocking dialog belongs to
 * page zero: it is shown before the request and dismissed in finish only for that page.
 */
package com.brametra.magic_star.twophase.ui.home.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.IndexDataModel;
import com.brametra.magic_star.twophase.ui.home.fragment.DataDetailsFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class DataPresenter extends AbsPresenter<DataDetailsFragment> {

    /**
     * The page argument only decides whether a dialog is used; only type is added to the request.
     */
    public void loadIndexData(int type, final int page) {
        if (page == 0) {
            view.showDialog("");
        }
        ObjectRequest<IndexDataModel> request = new ObjectRequest<>(ApiUrls.transactionListUrl,
                RequestMethod.POST, IndexDataModel.class);
        request.add("type", type);

        request(0, request, new MsgCallback<IndexDataModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<IndexDataModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                // A code of 200 counts as success; any other code with a non-empty msg becomes a
                // toast, and one with an empty msg is dropped without feedback.
                if (result.content.code == 200) {
                    view.onDataLoaded(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<IndexDataModel>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.stopRefreshing();
                    // The same page check that opened the dialog closes it, so later pages, which
                    // never showed one, only stop refreshing.
                    if (page == 0) {
                        view.dismissDialog();
                    }
                }
            }
        });
    }
}
