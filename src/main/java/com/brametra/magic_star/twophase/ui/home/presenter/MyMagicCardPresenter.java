/*
 * Loads one page of the fame list for MyMagicCardFragment, filtered by platform, category and
 * keyword, with ten items per page. Success shows the list or the server message, failure shows a
 * generic toast, and finish registers the fragment's transition listener.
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
import com.brametra.magic_star.twophase.ui.home.fragment.MyMagicCardFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

public class MyMagicCardPresenter extends AbsPresenter<MyMagicCardFragment> {

    /**
     * Example of the cache rule below: page 1 with platformId 0, classifyId 0 and a null or empty
     * keyword may fall back to the cache; page 2, or page 1 with classifyId 3, gets no cache mode
     * set.
     */
    public void loadFameList(int platformId, int classifyId, String keyword, int page) {
        ObjectRequest<FameData> request = new ObjectRequest<>(ApiUrls.fameNewListUrl, RequestMethod.POST,
                FameData.class);
        request.add("platfrom_id", platformId);
        request.add("classify_id", classifyId);
        request.add("search", keyword);
        request.add("page", page);
        // The page size is fixed at 10 here, while SearchPresenter asks the same endpoint for 15.
        request.add("limit", 10);
        // Only the first unfiltered page may fall back to the cache
        if (page == 1 && platformId == 0 && classifyId == 0 && TextUtils.isEmpty(keyword)) {
            request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        }
        request(0, request, new MsgCallback<FameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FameData>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.showFames(result.content.data);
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
                    // Registered in the finish callback rather than in onSuccess, so a non-200
                    // response does not stop the listener from being registered.
                    view.registerTransitionListener();
                }
            }
        });
    }
}
