/*
 * Refreshes the logged-in user from the server for the invite screen. It posts the user id, and on
 * a 200 reply copies five fields from the returned User onto the cached User object, then stores
 * it through UserManager.
 */
package com.brametra.magic_star.ui.person.presenter;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.person.fragment.InviteFragment;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 *  邀请赚钱相关
 */

public class InVitePresenter extends AbsPresenter<InviteFragment> {

    // 刷新用户信息
    public void refreshUserInfo() {
        // getUser comes from AbsPresenter. With no user, a not-logged-in toast is shown and no
        // request is made.
        final User user = this.getUser();
        if (user == null) {
            this.view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The reply is parsed into a User, so result.content.data holds the fresh server copy.
        ObjectRequest<User> request = new ObjectRequest<>(ApiUrls.userInfoUrl,
                RequestMethod.POST, User.class);
        request.add("userid", user.getId());
        this.request(0, request, new MsgCallback<User>() {
            protected void onSuccess(int what, Result<BaseMsg<User>> result) {
                super.onSuccess(what, result);
                // Only the listed fields are copied onto the existing object, and all other local
                // fields keep their values. A non-200 reply changes nothing.
                if (result.content.code == 200) {
                    user.setUsername(result.content.data.getUsername());
                    user.setTruename(result.content.data.getTruename());
                    user.setDealType(result.content.data.getDealType());
                    user.setInvitCode(result.content.data.getInvitCode());
                    user.setCn(result.content.data.getCn());
                    // The same instance read at the start of the method is stored back.
                    UserManager.getInstance().setUser(user);
                }
            }
        });
    }

}
