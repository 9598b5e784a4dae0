/*
 * Sends user feedback. submitFeedback shows a loading dialog and posts name, mobile and content to
 * the feedback endpoint. A 200 reply produces no message. A non-200 reply shows the server's msg
 * if it has one, and a failed request shows a generic error. onFinish dismisses the dialog.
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
import com.brametra.magic_star.twophase.ui.person.fragment.FeedBackFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class FeedBackPresenter extends AbsPresenter<FeedBackFragment> {


    /**
     * The three values are sent as given, with no emptiness check here; the view must be attached,
     * because showDialog is reached without a null check.
     */
    public void submitFeedback(String userName, String userMobile, String content) {
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> request=new ObjectRequest<>(ApiUrls.feedbackUrl,RequestMethod.POST,String.class);
        request.put("name",userName);
        request.put("mobile",userMobile);
        request.put("content",content);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if(view==null){
                    return;
                }
                // On code 200 this callback does nothing; the only visible change is the dialog
                // closing in onFinish.
                if(result.content.code!=200){
                    if(!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                // Failures show R.string.request_fail, never a server message.
                if(view!=null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                // The dialog is closed here, not in onSuccess or onFailure, so it closes once the
                // request finishes, whatever the result.
                super.onFinish(what);
                if(view!=null){
                    view.dismissDialog();
                }
            }
        });
    }
}
