/*
 * Backs a forgotten-password flow for a mobile number. The flow sends an SMS code, verifies that
 * code, and then resets either the login password or the deal password. Every request sends the
 * number under the form key moble. A 200 result from verifyCode passes the number to
 * startResetFragment, so the later reset calls work on the number that was verified. The three
 * submit calls show a dialog first and close it in onFinish, and they show request_fail on
 * transport failure. sendVerifyCode shows no dialog and has no onFinish handler.
 */
package com.brametra.magic_star.ui.login.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.CapitalData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.login.fragment.UnKnowPwdFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class UnKnownPwdPresenter extends AbsPresenter<UnKnowPwdFragment> {
    /**
     * Fire-and-forget code request: no dialog is shown, and the user only sees a toast once the
     * request completes or fails.
     */
    public void sendVerifyCode(String mobile){
        ObjectRequest request = new ObjectRequest<>(ApiUrls.sendMobileCodeUrl, RequestMethod.POST,String.class);
        request.add("moble", mobile);
        request(0,request,new MsgCallback<String>(){
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view!=null){
                    ((UnKnowPwdFragment)view).showToast(MyApplication.getAppContext().getString(R.string.already_send));
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                // On failure, besides the send_failed toast, control goes back to the fragment
                // through registerTransitionListener.
                if (view!=null){
                    ((UnKnowPwdFragment)view).showToast(MyApplication.getAppContext().getString(R.string.send_failed));
                    ((UnKnowPwdFragment)view).registerTransitionListener();
                }
            }
        });
    }

    /**
     * mobile is final because the anonymous callback captures it and hands it to
     * startResetFragment after a 200 result.
     */
    public void verifyCode(final String mobile, String code){
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest<>(ApiUrls.checkMobileUrl, RequestMethod.POST,CapitalData.class);
        request.add("moble", mobile);
        request.add("code",code);
        request(0,request,new MsgCallback<CapitalData>(){
            @Override
            protected void onSuccess(int what, Result<BaseMsg<CapitalData>> result) {
                super.onSuccess(what, result);
                if (view == null){
                    return;
                }
                // On 200 the fragment moves to the reset step with this same number; other codes
                // show the server's msg if it is not empty.
                if (result.content.code == 200){
                    ((UnKnowPwdFragment)view).startResetFragment(mobile);
                }else if (!TextUtils.isEmpty(result.content.msg)){
                    ((UnKnowPwdFragment)view).showToast(result.content.msg);
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<CapitalData>> result) {
                super.onFailure(what, result);
                if (view!=null){
                    ((UnKnowPwdFragment)view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view!=null){
                    ((UnKnowPwdFragment)view).dismissDialog();
                }
            }
        });
    }

    /**
     * Note the argument order here: password first, then mobile. It is sent as pwd alongside
     * moble.
     */
    public void resetLoginPassword(String password, String mobile){
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest<>(ApiUrls.forgotPwdUrl, RequestMethod.POST,CapitalData.class);
        request.add("moble", mobile);
        request.add("pwd",password);
        request(0,request,new MsgCallback<CapitalData>(){
            @Override
            protected void onSuccess(int what, Result<BaseMsg<CapitalData>> result) {
                super.onSuccess(what, result);
                if (view == null){
                    return;
                }
                // On success a confirmation toast is shown and popAndExit leaves the flow; a
                // failure code keeps the user on the screen.
                if (result.content.code == 200){
                    ((UnKnowPwdFragment)view).showToast(MyApplication.getAppContext().getString(R.string.pwd_set_succ));
                    ((UnKnowPwdFragment)view).popAndExit();
                }else if (!TextUtils.isEmpty(result.content.msg)){
                    ((UnKnowPwdFragment)view).showToast(result.content.msg);
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<CapitalData>> result) {
                super.onFailure(what, result);
                if (view!=null){
                    ((UnKnowPwdFragment)view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view!=null){
                    ((UnKnowPwdFragment)view).dismissDialog();
                }
            }
        });
    }

    /**
     * Same shape as resetLoginPassword, but posts to the deal-password endpoint under the dealpwd
     * key and also updates the cached user.
     */
    public void setDealPassword(String password,String mobile){
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest<>(ApiUrls.forgotDealPwdUrl, RequestMethod.POST,CapitalData.class);
        request.add("moble", mobile);
        request.add("dealpwd",password);
        request(0,request,new MsgCallback<CapitalData>(){
            @Override
            protected void onSuccess(int what, Result<BaseMsg<CapitalData>> result) {
                super.onSuccess(what, result);
                // The cached user is updated before the view check, so the flag is recorded even
                // when the screen is gone. For example, if the response arrives after the fragment
                // is destroyed, setHas_pay(true) still runs and only the toast is skipped.
                if (result.content.code == 200){
                    User user = UserManager.getInstance().getUser();
                    // When no user is cached, the flag update is skipped and only the UI feedback
                    // below happens.
                    if (user!=null)
                        user.setHas_pay(true);
                }
                if (view == null){
                    return;
                }
                if (result.content.code == 200){
                    ((UnKnowPwdFragment)view).showToast(MyApplication.getAppContext().getString(R.string.dealpwd_set_succ));
                    ((UnKnowPwdFragment)view).popAndExit();
                }else if (!TextUtils.isEmpty(result.content.msg)){
                    ((UnKnowPwdFragment)view).showToast(result.content.msg);
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<CapitalData>> result) {
                super.onFailure(what, result);
                if (view!=null){
                    ((UnKnowPwdFragment)view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
            // Closes the submit dialog opened at the start of setDealPassword once the request
            // ends.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view!=null){
                    ((UnKnowPwdFragment)view).dismissDialog();
                }
            }
        });
    }
}
