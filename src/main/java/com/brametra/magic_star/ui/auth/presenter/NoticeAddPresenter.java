/*
 * Sends a new notice for a project with the logged-in user's id and reports the outcome to
 * NoticeAddFragment, keeping a loading dialog up while the request runs.
 */
package com.brametra.magic_star.ui.auth.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.auth.fragment.NoticeAddFragment;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Publishes a project notice.
 */
public class NoticeAddPresenter extends AbsPresenter<NoticeAddFragment> {

    /**
     * releaseTime is in Unix seconds. A 200 lets the view refresh the notice list and close;
     * other codes show the server message.
     */
    public void addNotice(String fameId, String releaseTime, String content) {
        User user = getUser();
        // Without a login nothing is sent and no dialog is opened.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        // All values go as form fields of one POST; only the code and msg of the answer are read.
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.addNoticeUrl, RequestMethod.POST, String.class);
        request.addInt("userid", user.getId());
        request.addString("fame_id", fameId);
        request.addString("release_time", releaseTime);
        request.addString("content", content);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);

                if (view == null) return;
                if (result.content.code == 200) {
                    view.notifyAndClose();
                } else {
                    // An error code with an empty message shows no toast, so the user only sees
                    // the dialog close.
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);

                // view is checked because the fragment may be detached before the answer arrives.
                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

                // Closing the dialog here covers success, error codes and failed requests alike.
                if (view != null) view.dismissDialog();
            }
        });
    }
}
