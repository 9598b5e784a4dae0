/*
 * Loads the fan teams the session user has joined, for MyJoinFansFragment. loadFans posts the user
 * id with a limit of 30 to the fan-list endpoint. On a 200 reply the list goes to setFans; other
 * replies show the server message, and failures show a generic toast. The refresh indicator and
 * dialog are ended in onFinish, or directly when there is no user.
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
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.twophase.model.FanTeamModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.person.fragment.MyJoinFansFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class MyJoinFansPresenter extends AbsPresenter<MyJoinFansFragment> {


    /**
     * No page parameter is sent, only a limit of 30, so each call repeats the same request for the
     * same user; view must be attached, as the no-user path uses it without a null check.
     */
    public void loadFans() {
        User user=getTwoPhaseUser();
        // Without a logged-in user a toast is shown, the refresh is ended, the dialog is dismissed
        // and no request is sent.
        if(user==null){
           view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
           view.refreshDone();
           view.dismissDialog();
           return;
        }
        ListRequest<FanTeamModel> request=new ListRequest<>(ApiUrls.myFansListUrl, RequestMethod.POST,FanTeamModel.class);
        // The key here is "user_id", while the followed-stars request uses "userid"; each must
        // match its own endpoint.
        request.put("user_id",user.getUser_id());
        request.put("limit",30);
        request(0, request, new MsgCallback<List<FanTeamModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<FanTeamModel>>> result) {
                super.onSuccess(what, result);
                if(view==null){
                    return;
                }
                if(result.content.code==200){
                    // setFans gets result.content.data exactly as parsed; only the code is checked
                    // before the hand-off.
                    view.setFans(result.content.data);
                }else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<FanTeamModel>>> result) {
                super.onFailure(what, result);
                // Unlike a non-200 reply, a failed request never shows a server message, only
                // R.string.request_fail.
                if(view!=null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view!=null) {
                    // Ending the refresh here covers success, error codes and failure alike, as
                    // long as the view is still attached.
                    view.refreshDone();
                    view.dismissDialog();
                }
            }
        });
    }
}
