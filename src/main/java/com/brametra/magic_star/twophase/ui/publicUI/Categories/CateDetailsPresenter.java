/*
 * Fetches one page of fame items for a category and feeds it to CateDetailsFragment. It sends a
 * POST with the platform id, category id, search text, page number and a fixed page size. A
 * response with code 200 goes to showData; any other code shows the server message if there is
 * one, and a network failure shows a generic message. onFinish then calls
 * registerTransitionListener and, for loadType 0, closes the dialog opened at the start.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Categories;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.FameData;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

public class CateDetailsPresenter extends AbsPresenter<CateDetailsFragment> {

    public void requestFames(int platformId, int classifyId, String search, int page, final int loadType) {
        // loadType 0 marks the first, blocking load; its dialog is closed in onFinish, while other
        // load types never show one.
        if (loadType == 0) {
            view.showDialog("");
        }

        ObjectRequest<FameData> request = new ObjectRequest<>(
                ApiUrls.fameNewListUrl, RequestMethod.POST, FameData.class);
        request.add("platfrom_id", platformId);
        request.add("classify_id", classifyId);
        request.add("search", search);
        request.add("page", page);
        // Ten items per page.
        request.add("limit", 10);
        // Only page 1 may use a cached response when the network fails; later pages always need
        // the network.
        if (page == 1) {
            request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        }
        request(0, request, new MsgCallback<FameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FameData>> result) {
                super.onSuccess(what, result);
                // The view can be gone by the time the response arrives; the callback then does
                // nothing.
                if (view == null) {
                    return;
                }
                // Code 200 is the only success; any other code is treated as an error, and its
                // message is shown only when not empty.
                if (result.content.code == 200) {
                    view.showData(result.content.data);
                }
                else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FameData>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                // Runs after both success and failure, so the refresh or load indicator is always
                // ended and a failed load-more is rolled back.
                super.onFinish(what);
                if (view != null) {
                    view.registerTransitionListener();
                    if (loadType == 0) {
                        view.dismissDialog();
                    }
                }
            }
        });
    }
}
