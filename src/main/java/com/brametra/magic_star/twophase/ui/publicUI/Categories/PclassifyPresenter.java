/*
 * Fetches one page of fame items for NewPublicClassifyFragment. It sends the same POST parameters
 * and page size as CateDetailsPresenter, and hands results to showFames. It differs in which
 * requests may fall back to cache when the network fails. onFinish calls the fragment's
 * registerTransitionListener and, for loadType 0, closes the dialog.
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
import com.brametra.magic_star.twophase.ui.publicUI.NewPublicClassifyFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

/**
 * 新 所有分类list
 */
public class PclassifyPresenter extends AbsPresenter<NewPublicClassifyFragment> {


    public void requestFames(int platformId, int classifyId, String search, int page, final int loadType) {
        // loadType 0 shows a blocking dialog that onFinish closes; other load types run without
        // one.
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
        // 只有未筛选的第一页在网络失败时读取缓存
        if (page == 1 && platformId == 0 && classifyId == 0 && TextUtils.isEmpty(search)) {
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
                // Only code 200 passes data on; any other code shows the server message when there
                // is one.
                if (result.content.code == 200) {
                    view.showFames(result.content.data);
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
                super.onFinish(what);
                // Runs after success or failure. The fragment's registerTransitionListener is
                // called before the dialog is closed.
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
