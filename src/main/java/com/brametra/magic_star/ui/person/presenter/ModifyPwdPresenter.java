/*
 * Changes the login password or the trade password. Each method shows a submitting dialog and
 * posts mobile, old and new password to its own endpoint. A 200 reply calls
 * registerTransitionListener on the fragment, any other reply shows the server's msg when it is
 * non-empty, and a transport failure shows a generic toast. onFinish dismisses the dialog when the
 * call ends.
 */
package com.brametra.magic_star.ui.person.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.person.fragment.ModifyPwdFragment;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 *  修改登录 & 交易密码
 */

public class ModifyPwdPresenter extends AbsPresenter<ModifyPwdFragment> {


    // 修改登录密码
    public void modifyLoginPwd( String mobile, String oldPwd, String pwd) {
        // The view is used without a null check here, so this must be called while the fragment is
        // attached.
        this.view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        // The reply is parsed as String, and only code and msg are read from it.
        ObjectRequest request = new ObjectRequest(ApiUrls.modifyPwdUrl, RequestMethod.POST, String.class);
        // These keys must match the server form exactly as written.
        request.add("moble" , mobile);
        request.add("oldpwd" , oldPwd);
        request.add("pwd" , pwd);
        this.request(0, request, new MsgCallback<String>() {
            // A non-200 reply with an empty msg shows nothing; the dialog still closes in
            // onFinish.
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                // Success hands control to the fragment, and the new password is not stored
                // anywhere locally.
                if (result.content.code == 200) {
                    if (ModifyPwdPresenter.this.view != null) {
                        ((ModifyPwdFragment) ModifyPwdPresenter.this.view).registerTransitionListener();
                    }
                } else if (!TextUtils.isEmpty(result.content.msg) && ModifyPwdPresenter.this.view != null) {
                    ((ModifyPwdFragment) ModifyPwdPresenter.this.view).showToast(result.content.msg);
                }
            }

            // The failure path uses the generic request_fail text, since there is no server
            // message to show.
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (ModifyPwdPresenter.this.view != null) {
                    ((ModifyPwdFragment) ModifyPwdPresenter.this.view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
            // Closes the dialog opened at the start of the method once the call finishes.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (ModifyPwdPresenter.this.view != null) {
                    (( ModifyPwdFragment) ModifyPwdPresenter.this.view).dismissDialog();
                }
            }
        });
    }



    // 修改交易密码
    public void modifyDealPwd(String mobile, String oldPwd, String pwd) {
        // Same flow as modifyLoginPwd but against the trade-password endpoint. The only form
        // difference is that the new password goes under dealpwd instead of pwd.
        this.view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest(ApiUrls.modifyDealPwdUrl, RequestMethod.POST, String.class);
        request.add("moble" , mobile);
        request.add("oldpwd" , oldPwd);
        request.add("dealpwd" , pwd);

        this.request(0, request, new MsgCallback<String>() {
            // This is declared public, but its handling matches the login-password success handler
            // line for line.
            public void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (result.content.code == 200) {
                    if (ModifyPwdPresenter.this.view != null) {
                        ((ModifyPwdFragment) ModifyPwdPresenter.this.view).registerTransitionListener();
                    }
                } else if (!TextUtils.isEmpty(result.content.msg) && ModifyPwdPresenter.this.view != null) {
                    ((ModifyPwdFragment) ModifyPwdPresenter.this.view).showToast(result.content.msg);
                }
            }

            // The failure and finish handlers mirror modifyLoginPwd: a generic toast, then the
            // dialog is dismissed.
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (ModifyPwdPresenter.this.view != null) {
                    ((ModifyPwdFragment) ModifyPwdPresenter.this.view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (ModifyPwdPresenter.this.view != null) {
                    (( ModifyPwdFragment) ModifyPwdPresenter.this.view).dismissDialog();
                }
            }
        });
    }


}
