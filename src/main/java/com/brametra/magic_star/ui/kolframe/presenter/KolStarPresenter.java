/*
 * Requests a page of the fame list, ten entries at a time, in the order set by the sort type the
 * caller passes, and delivers the page data to the fragment on code 200. Error codes with a
 * message are shown as a toast, and failed requests show the generic failure string. All handling
 * is skipped once the view is detached.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.KolFameData;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolframe.fragment.KolStarFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class KolStarPresenter extends AbsPresenter<KolStarFragment> {
    /**
     * sort_type and page are sent unchanged with no range check, and only the page size of 10 is
     * fixed here.
     */
    public void loadStars(int sort_type, int page) {
        ObjectRequest<KolFameData> request = new ObjectRequest<>(ApiUrls.fameListUrl, RequestMethod.POST,
                KolFameData.class);
        request.add("sort_type", sort_type);
        request.add("page", page);
        request.add("limit", 10);
        request(0, request, new MsgCallback<KolFameData>() {
            @Override
            protected void onSuccess(int requestId, Result<BaseMsg<KolFameData>> result) {
                super.onSuccess(requestId, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    view.onKolDataLoaded(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    // A non-200 reply without a message gives no feedback at all, though onFinish
                    // still stops the refresh.
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int requestId, Result<BaseMsg<KolFameData>> result) {
                super.onFailure(requestId, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                if (view != null) {
                    // This runs in onFinish, so refreshing stops even after an error code or
                    // failed request.
                    view.stopRefresh();
                }
            }
        });
    }
}
