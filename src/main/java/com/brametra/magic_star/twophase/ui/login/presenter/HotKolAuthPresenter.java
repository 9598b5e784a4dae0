/*
 * Submits a quick KOL registration with mobile, verification code, invite code, name, weixin and
 * platform id. It also sends is_login as 1 when UserSession holds a user and 0 otherwise. A 200
 * reply passes the returned data to the view's goToApply, other replies toast the server message
 * if there is one, and onFailure toasts a generic request-failed text. The submitting dialog is
 * closed in both onSuccess and onFailure.
 */
package com.brametra.magic_star.twophase.ui.login.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.kolapplymodels.KolLoginData;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.ui.login.fragment.HotKolAuthFragment;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.yanzhenjie.nohttp.RequestMethod;

public class HotKolAuthPresenter extends AbsPresenter<HotKolAuthFragment> {

    public void submitAuth(String mobile, String verifyCode, String inviteCode, String name, String weixin, String platId) {

        // Only the callbacks below close this dialog, so each path that still has a view must
        // dismiss it.
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<KolLoginData> objectRequest = new ObjectRequest<>(ApiUrls.quickKolRegisterUrl,
                RequestMethod.POST, KolLoginData.class);
        objectRequest.addParam("mobile", mobile);
        objectRequest.addParam("code", verifyCode);
        objectRequest.addParam("invite_code", inviteCode);
        objectRequest.addParam("name", name);
        // The weixin argument is sent under the backup key.
        objectRequest.addParam("backup", weixin);
        objectRequest.addParam("platfrom_id", platId);
        if (UserSession.getInstance().getUser() == null) {
            objectRequest.addIntParam("is_login", 0);
        } else {
            objectRequest.addIntParam("is_login", 1);
        }
        request(0, objectRequest, new MsgCallback<KolLoginData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<KolLoginData>> response) {
                super.onSuccess(what, response);
                // With the view detached there is no dialog to dismiss, so returning early skips
                // that step as well.
                if (view == null) {
                    return;
                }
                if (response.content.code == 200) {
                    view.goToApply(response.content.data);
                } else if (!TextUtils.isEmpty(response.content.msg)) {
                    view.showToast(response.content.msg);
                }
                if (view != null) {
                    view.dismissDialog();
                }

            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<KolLoginData>> response) {
                super.onFailure(what, response);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }
}
