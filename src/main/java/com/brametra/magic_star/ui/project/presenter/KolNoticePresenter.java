/*
 * Fetches one page of notices for a fame_id and hands it to a KolNoticeFragment. With no logged-in
 * user it returns without a toast or request. No dialog is shown, and a failed request is handled
 * only by the base MsgCallback, with nothing shown to the user.
 */
package com.brametra.magic_star.ui.project.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.NoticeData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.project.fragment.KolNoticeFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class KolNoticePresenter extends AbsPresenter<KolNoticeFragment> {
    public void loadNotices(int fame_id, int page) {
        User user = getUser();
        if (user == null) {
            return;
        }
        ObjectRequest request = new ObjectRequest(ApiUrls.fameNoticeListUrl, RequestMethod.POST, NoticeData.class);
        request.add("userid", user.getId());
        request.add("fame_id", fame_id);
        // checkTime is sent as 0 on every call, and the page size is fixed at 5.
        request.add("checkTime", 0);
        request.add("page", page);
        request.add("limit", 5);
        request(0, request, new MsgCallback<NoticeData>(){
            @Override
            protected void onSuccess(int i, Result<BaseMsg<NoticeData>> result) {
                super.onSuccess(i, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.onNoticeLoaded(result.content.data);
                } else {
                    // Non-200 replies show the server message only when it is non-empty; otherwise
                    // nothing changes.
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int i, Result<BaseMsg<NoticeData>> result) {
                super.onFailure(i, result);
            }
        });
    }
}
