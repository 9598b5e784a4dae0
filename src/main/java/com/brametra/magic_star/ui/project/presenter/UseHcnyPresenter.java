/*
 * Sends the signed-in user's id to the hcny endpoint by POST. On a 200 reply it copies the
 * returned hcny value into the stored session user's hotdog count, saves that user, and posts the
 * reply model on the EventBus with code 18. Any other reply code shows the server message, and a
 * failed request shows a generic failure toast.
 */
package com.brametra.magic_star.ui.project.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.project.fragment.UseHcnyFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

public class UseHcnyPresenter extends AbsPresenter<UseHcnyFragment> {
    public void useHcny() {
        User user = getTwoPhaseUser();
        // Without a two-phase user no request is sent; the fragment only gets the not-logged-in
        // toast.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        ObjectRequest<HcnyModel> request = new ObjectRequest<HcnyModel>(ApiUrls.hcnyUrl,
                RequestMethod.POST,
                HcnyModel.class);
        request.add("user_id", user.getUser_id());
        request(0, request, new MsgCallback<HcnyModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<HcnyModel>> result) {
                super.onSuccess(what, result);
                // The fragment may be gone by the time the reply arrives; in that case the session
                // is left unchanged and no event is posted.
                if (view == null)
                    return;
                if (result.content.code == 200) {
                    // Reads the user again from UserSession rather than reusing the one captured
                    // before the request, so the latest stored copy is the one updated and saved.
                    User user = UserSession.getInstance().getUser();
                    if (user != null) {
                        user.setHotdog_num(result.content.data.getHcny());
                        UserSession.getInstance().saveUser(user);
                    }
                    EventBus.getDefault().post(new MsgEvent(18, result.content.data));
                } else {
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<HcnyModel>> result) {
                super.onFailure(what, result);
                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }
        });
    }
}
