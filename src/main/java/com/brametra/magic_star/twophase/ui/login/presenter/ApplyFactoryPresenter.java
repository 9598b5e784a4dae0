/*
 * Fetches the logged-in user's application status and passes it to ApplyFactoryFragment. Without a
 * stored user it only shows a not-logged-in toast. Otherwise it shows a loading view and posts the
 * user id. On a 200 code it hands the data to the view, and on any other code it toasts the server
 * message if there is one. The loading view is dismissed in onFinish rather than in onSuccess.
 */
package com.brametra.magic_star.twophase.ui.login.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.kolapplymodels.KolStatusInfo;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.fragment.ApplyFactoryFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class ApplyFactoryPresenter extends AbsPresenter<ApplyFactoryFragment> {

    public void loadApplyStatus() {

        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDefaultLoading();
        ObjectRequest<KolStatusInfo> objectRequest = new ObjectRequest<>(ApiUrls.facInfoUrl, RequestMethod.POST
                , KolStatusInfo.class);
        objectRequest.addParam("user_id", user.getUser_id());

        request(0, objectRequest, new MsgCallback<KolStatusInfo>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<KolStatusInfo>> response) {
                super.onSuccess(what, response);
                // The view may have been detached while the request ran; the result is then
                // dropped.
                if (view == null) {
                    return;
                }
                if (response.content.code == 200) {
                    view.showStatusInfo(response.content.data);
                } else {
                    // A non-200 reply with an empty message shows nothing.
                    if (!TextUtils.isEmpty(response.content.msg)) {
                        view.showToast(response.content.msg);
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }

}
