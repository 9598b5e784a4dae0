/*
 * Fetches one page of the logged-in user's visit log from visitLogAllUrl and passes the parsed
 * AttentionFameData to AttentionHistoryFragment. Server errors and request failures become toasts.
 * The fragment's refresh state is cleared immediately when no user is logged in, and otherwise
 * from onFinish.
 */
package com.brametra.magic_star.ui.ranks.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.AttentionFameData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.ranks.fragment.AttentionHistoryFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

public class AttentionHistoryPresenter extends AbsPresenter<AttentionHistoryFragment> {

    /**
     * page is sent exactly as given, with the page size fixed at 10 and start_time at 0, so the
     * caller must advance page itself.
     */
    public void loadHistory(int page) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            // No request follows this branch, so refreshComplete must be called here rather than
            // left to onFinish.
            view.refreshComplete();
            return;
        }
        ObjectRequest<AttentionFameData> request = new ObjectRequest<>(ApiUrls.visitLogAllUrl, RequestMethod.POST, AttentionFameData.class);
        request.put("userid", user.getId());
        request.put("start_time", 0);
        request.put("page", page);
        request.put("limit", 10);
        // Network first; the cached response is used only when the network request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, request, new MsgCallback<AttentionFameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<AttentionFameData>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                // Only 200 is accepted; a non-200 reply with an empty msg is dropped without any
                // feedback.
                if (result.content.code == 200) {
                    view.setPageData(result.content.data);
                    return;
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<AttentionFameData>> result) {
                super.onFailure(what, result);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null){
                    view.refreshComplete();
                }
            }
        });
    }
}
