/*
 * Loads one page of goods, at most 20 items, for a fame and a classification, and hands the parsed
 * TimeGoodsModel to ClassifyPageFragment. The caller passes both a page number and the id of the
 * last goods item. loadingMode 0 wraps the load in a dialog, and any other mode loads without one.
 */
package com.brametra.magic_star.twophase.ui.hot.presenter;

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
import com.brametra.magic_star.twophase.ui.hot.fragment.ClassifyPageFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class ClassifyPresenter extends AbsPresenter<ClassifyPageFragment> {

    /**
     * Example: loadingMode 0 on page 1 shows the dialog and uses the cache fallback. loadingMode 1
     * on page 3 does neither.
     */
    public void loadGoods(int kolId, int category, int lastGoodsId, int page, final int loadingMode) {
        // mode 0 shows a blocking dialog while loading
        if (loadingMode == 0) {
            view.showDialog("");
        }

        ObjectRequest<TimeGoodsModel> req = new ObjectRequest<>(ApiUrls.goodsDetailsUrl, RequestMethod.POST, TimeGoodsModel.class);
        req.add("fame_id", kolId);
        req.add("classify_id", category);
        req.add("goods_id", lastGoodsId);
        req.add("page", page);
        req.add("limit", 20);

        // Only page 1 uses REQUEST_NETWORK_FAILED_READ_CACHE: it tries the network and falls back
        // to a cached response if that fails. Later pages keep the request's default cache mode.
        if (page == 1) {
            req.setCacheMode(com.yanzhenjie.nohttp.rest.CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        }

        request(0, req, new MsgCallback<TimeGoodsModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<TimeGoodsModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.onGoodsLoaded(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<TimeGoodsModel>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    // This runs in onFinish rather than onSuccess, so the empty-state view is
                    // refreshed even when the load fails or returns an error code.
                    view.updateEmptyState();
                    // The dialog is closed under the same loadingMode test that opened it, so
                    // modes other than 0 never dismiss a dialog they did not show.
                    if (loadingMode == 0) {
                        view.dismissDialog();
                    }
                }
            }
        });
    }
}
