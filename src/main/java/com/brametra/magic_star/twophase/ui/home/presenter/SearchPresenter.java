/*
 * Runs a fame search for SearchFragment against the same list endpoint as MyMagicCardPresenter,
 * asking for fifteen items per page. A loading indicator is shown before each request. Success
 * passes the page to bindPageData or toasts the server message, failure toasts a generic message,
 * and finish hides the indicator and stops refreshing.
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
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.ui.home.fragment.SearchFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class SearchPresenter extends AbsPresenter<SearchFragment> {
    /**
     * The view must be attached when this is called, because showDefaultLoading runs before any
     * null check; the four arguments are added as platfrom_id, classify_id, search and page.
     */
    public void searchFame(int platformId, int classifyId, String keyword, int page) {
        view.showDefaultLoading();
        ObjectRequest<FameData> request = new ObjectRequest<>(ApiUrls.fameNewListUrl, RequestMethod.POST,
                FameData.class);
        request.add("platfrom_id", platformId);
        request.add("classify_id", classifyId);
        request.add("search", keyword);
        request.add("page", page);
        request.add("limit", 15);
        // No cache mode is set, so every search page keeps the request's default mode, unlike the
        // first-page cache fallback in loadFameList.
        request(0, request, new MsgCallback<FameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FameData>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.bindPageData(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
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
                if (view != null) {
                    view.dismissLoading();
                    view.finishRefreshing();
                }
            }
        });
    }
}
