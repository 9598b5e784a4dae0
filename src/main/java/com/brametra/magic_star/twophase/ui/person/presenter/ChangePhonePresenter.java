/*
 * Submits a phone number change for ChangePhoneFragment. changePhone shows a loading dialog and
 * posts the new mobile and a code to the change-mobile endpoint. On a 200 reply, the number is
 * written into the cached session user before the fragment is called through
 * registerTransitionListener. Errors reach the user as toasts, and onFinish dismisses the dialog.
 */
package com.brametra.magic_star.twophase.ui.person.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.person.fragment.ChangePhoneFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class ChangePhonePresenter extends AbsPresenter<ChangePhoneFragment> {

    /**
     * Must be called while a view is attached, since view is used for the dialog before any null
     * check.
     */
    public void changePhone(String mobile, String code) {
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> request=new ObjectRequest<>(ApiUrls.changeMobileUrl, RequestMethod.POST,String.class);
        request.put("mobile",mobile);
        request.put("code",code);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                // Returning here when view is null also skips the session update, so a 200 reply
                // that arrives without a view leaves the stored mobile unchanged.
                if(view==null){
                    return;
                }
                if(result.content.code==200){
                    User user=UserSession.getInstance().getUser();
                    if(user!=null) {
                        // The local session copy changes only after the server answers 200, so a
                        // rejected change keeps the old number.
                        user.setMobile(mobile);
                        UserSession.getInstance().saveUser(user);
                    }
                    // Runs after saveUser, so anything the fragment reads from the session already
                    // holds the new mobile.
                    view.registerTransitionListener();
                }else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
                if(view!=null){
                    view.dismissDialog();
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                // A failed request shows the generic R.string.request_fail text rather than any
                // server message.
                super.onFailure(what, result);
                if(view!=null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view!=null) {
                    view.dismissDialog();
                }
            }
        });
    }
}
