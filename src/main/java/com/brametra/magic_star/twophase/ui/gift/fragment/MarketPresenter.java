/*
 * Sends one POST request for a page of the fame list and reports the result to its
 * MarketPageFragment. A 200 code passes the data to showFames, any other code shows the server
 * message when there is one, and a failure shows a generic toast. Each callback checks the view
 * for null first, so a response that arrives after the view is gone does nothing.
 */
package com.brametra.magic_star.twophase.ui.gift.fragment;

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

public class MarketPresenter extends AbsPresenter<MarketPageFragment> {

    /**
     * desc:  获取网红列表
     * @param platformId 平台id
     * @param classifyId 分类id
     * @param keyword 关键词
     * @param page 页码
     * @param requestMode 为 0 时显示加载框
     */
    public void requestFames(int platformId, int classifyId, String keyword, int page, int requestMode) {
        // Only mode 0 shows the dialog; the matching dismiss in onFinish checks the same mode.
        if (requestMode == 0) {
            view.showDialog("");
        }
        ObjectRequest<FameData> request = new ObjectRequest<>(ApiUrls.fameNewListUrl, RequestMethod.POST, FameData.class);
        request.add("platfrom_id", platformId);
        request.add("classify_id", classifyId);
        request.add("search", keyword);
        request.add("page", page);
        // Pages hold 10 entries each, which sets the step for the page counter in
        // MarketPageFragment.
        request.add("limit", 10);
        if (page == 1) {
            // Only the first page falls back to cache when the network fails; later pages always
            // go to the network.
            request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        }
        request(0, request, new MsgCallback<FameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FameData>> result) {
                super.onSuccess(what, result);
                if (MarketPresenter.this.view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    MarketPresenter.this.view.showFames(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    MarketPresenter.this.view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FameData>> result) {
                super.onFailure(what, result);
                if (MarketPresenter.this.view != null) {
                    MarketPresenter.this.view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (MarketPresenter.this.view != null) {
                    // Completion work lives in onFinish so a failed request also ends the refresh
                    // or load-more and triggers the page rollback.
                    MarketPresenter.this.view.onRequestFinished();

                    if (requestMode == 0) {
                        MarketPresenter.this.view.dismissDialog();
                    }
                }
            }
        });
    }

}
