/*
 * Logs in or registers with a mobile number and auth code, asking for a token through token_mode
 * 1. On a 200 reply the user is stored in UserSession. If the user carries a non-empty token, the
 * token is saved app-wide, a MsgEvent with code 0 goes to the default EventBus and the view
 * registers its transition listener. Without a token, a toast says no user info was obtained.
 * Non-200 replies toast the server message, onFailure toasts a generic text, and onFinish closes
 * the dialog.
 */
package com.brametra.magic_star.twophase.ui.login.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.fragment.BaseLoginFragment;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter extends AbsPresenter<BaseLoginFragment> {

    public void login(String mobile, String authCode) {
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<User> request = new ObjectRequest<>(ApiUrls.quickRegAndLoginUrl
                , RequestMethod.POST, User.class);
        request.addParam("mobile", mobile);
        request.addParam("code", authCode);
        request.addIntParam("token_mode", 1);
        request(0, request, new MsgCallback<User>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<User>> response) {
                super.onSuccess(what, response);
                if (view == null) {
                    return;
                }
                if (response.content.code == 200) {
                    // The user is saved before the token check, so a reply without a token still
                    // leaves that user in UserSession.
                    UserSession.getInstance().saveUser(response.content.data);
                    User realData = response.content.data;
                    if (realData.getToken() != null && !TextUtils.isEmpty(realData.getToken())) {

                        // The token is saved before the event is posted and before the view moves
                        // on.
                        MyApplication.getInstance().saveToken(realData.getToken());
                        EventBus.getDefault().post(new MsgEvent(0, ""));
                        view.registerTransitionListener();
                    } else {
                        view.showToast("未获取到用户信息");
                    }
                } else if (!TextUtils.isEmpty(response.content.msg)) {
                    view.showToast(response.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<User>> response) {
                super.onFailure(what, response);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });

    }

}
