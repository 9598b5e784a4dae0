/*
 * Loads one page of a fame's goods for the time shelf tab and hands it to TimeTabShelfFragment.
 * Each call posts the fame, classify and goods ids together with the page number and a page size
 * of 20. A 200 response goes to onGoodsLoaded, other codes show the server's msg when present, and
 * transport failures show request_fail. Once the request ends, onFinish unregisters the transition
 * listener whenever a view is attached.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.TimeGoodsModel;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

public class TimeTabPresenter extends AbsPresenter<TimeTabShelfFragment> {

    public void loadGoods(int fameId, int classifyId, int goodsId, final int page) {
        ObjectRequest<TimeGoodsModel> request = new ObjectRequest<>(ApiUrls.goodsDetailsUrl,
                RequestMethod.POST, TimeGoodsModel.class);
        request.add("fame_id", fameId);
        request.add("classify_id", classifyId);
        request.add("goods_id", goodsId);
        request.add("page", page);
        // The page size is fixed here, so callers vary only page.
        request.add("limit", 20);
        // Only the first page may fall back to cached data when the network fails, so a list
        // reopened without a connection can still show its top. Later pages keep the request's
        // default cache mode.
        if (1 == page) {
            request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        }

        request(0, request, new MsgCallback<TimeGoodsModel>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<TimeGoodsModel>> result) {
                super.onSuccess(what, result);
                if (null == view) {
                    return;
                }
                if (result.content.code == 200) {
                    view.onGoodsLoaded(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<TimeGoodsModel>> result) {
                super.onFailure(what, result);
                if (null != view) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (null != view) {
                    view.unregisterTransitionListener();
                }
            }
        });
    }

}
