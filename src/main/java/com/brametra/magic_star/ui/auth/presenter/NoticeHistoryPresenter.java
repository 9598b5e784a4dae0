/*
 * Fetches a project's notices page by page for NoticeHistoryFragment, handing each page's
 * NoticeData to setPageData and stopping the refresh indicator whatever the outcome.
 */
package com.brametra.magic_star.ui.auth.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.NoticeData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.auth.fragment.NoticeHistoryFragment;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Loads the notices a project has published, one page at a time.
 */
public class NoticeHistoryPresenter extends AbsPresenter<NoticeHistoryFragment> {

    /**
     * Requests one page of ten notices. refreshComplete runs in onFinish, so the refresh
     * indicator stops after success, an error code or a failed request.
     */
    public void loadNotices(int fameId, int page) {
        User user = getUser();
        // No request is made without a login, but refreshComplete is still called so the indicator
        // stops.
        if (user == null) {
            if (view != null) view.refreshComplete();
            return;
        }
        ObjectRequest<NoticeData> request = new ObjectRequest<>(ApiUrls.fameNoticeListUrl, RequestMethod.POST, NoticeData.class);
        request.addInt("userid", user.getId());
        // fameId is sent as an int here, while NoticeAddPresenter sends fame_id as a String.
        request.addInt("fame_id", fameId);
        request.addInt("checkTime", 0);
        request.addInt("page", page);
        // limit fixes the page size at ten; page is passed through exactly as the caller gives it.
        request.addInt("limit", 10);
        request(0, request, new MsgCallback<NoticeData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<NoticeData>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    // The whole NoticeData is handed over; the presenter does not merge pages
                    // itself.
                    view.setPageData(result.content.data);
                } else {
                    // Error codes and failed requests show a toast and leave the current list
                    // untouched.
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<NoticeData>> result) {
                super.onFailure(what, result);

                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

                if (view != null) view.refreshComplete();
            }
        });
    }
}
