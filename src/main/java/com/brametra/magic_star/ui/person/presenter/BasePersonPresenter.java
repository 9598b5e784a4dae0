/*
 * Shared presenter for editing the profile, used by subclasses bound to a concrete fragment type.
 * updateProfile puts the non-empty fields into one POST request, uploads a new avatar first on a
 * background executor when a local path is given, and then has sendUpdate submit the request on
 * the UI thread. On a 200 reply, sendUpdate reads the sent parameters back from the request
 * itself, copies them into the User cached by UserSession, saves it, and posts EventBus events
 * carrying the new values. The view field may be null once the fragment is gone, and the callbacks
 * check for this before showing anything.
 */
package com.brametra.magic_star.ui.person.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.auth.cache.OssUploader;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.yanzhenjie.nohttp.RequestMethod;

import debug.log.Logger;

import org.greenrobot.eventbus.EventBus;

/**
 *  个人中心 编辑等一些信息
 */

public class BasePersonPresenter<V extends AbsFragment> extends AbsPresenter<V> {

    /**
     * These are the parameter names for the edit request. sendUpdate looks up the same keys in the
     * sent request to learn which fields changed, so both uses must stay in step.
     */
    private final String nickNameKey = "nick_name";
    private final String userLogoKey = "user_logo";
    private final String sexKey = "sex";
    private final String ageKey = "age";
    private final String regionKey = "region";
    private final String introduceKey = "introduce";

    /**
     * When true, updateProfile shows a submitting dialog before any work starts; it starts out
     * false.
     */
    private boolean showLoading = false;


    /**
     * 更新个人资料，有头像时先上传头像再提交
     */
    public void updateProfile(String nickName, final String userLogoPath, String sex, String age, String region, String introduce){
        // With no user available, the method returns before any dialog, upload or request.
        final User user = getTwoPhaseUser();
        if (user == null) {
            return;
        }
        if (this.showLoading) {
            ((AbsFragment) this.view).showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        }
         // The request is built on the calling thread and captured by the background task, which
         // may still add the avatar parameter before sending.
         final ObjectRequest<String> request = new
                ObjectRequest<String>(ApiUrls.editProfileUrl, RequestMethod.POST, String.class);
        // user_id is always sent. Each other field is added only when TextUtils.isEmpty is false,
        // so null or "" leaves it out, and sendUpdate will then leave that field untouched
        // locally.
        request.add("user_id" ,  user.getUser_id());
        if (!TextUtils.isEmpty(nickName)) {
            request.add(nickNameKey, nickName);
        }
        if (!TextUtils.isEmpty(sex)) {
            request.add(this.sexKey,sex);
        }
        if (!TextUtils.isEmpty(age)) {
            request.add(this.ageKey,age);
        }
        if (!TextUtils.isEmpty(region)) {
            request.add(this.regionKey,region);
        }
        if (!TextUtils.isEmpty(introduce)) {
            request.add(this.introduceKey,introduce);
        }
        // uploadFile returns its result directly, so the upload runs on the shared executor
        // instead of the UI thread.
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(userLogoPath)) {
                    // The returned value is the remote path stored as the new logo; null means the
                    // upload failed.
                    String photoPath = OssUploader.getInstance().uploadFile(null, userLogoPath);
                    // On upload failure, nothing is sent at all, including the text fields. The
                    // dialog is dismissed and an upload-fail toast is shown on the UI thread.
                    if (photoPath == null) {
                        if (BasePersonPresenter.this.view != null) {
                            ((AbsFragment) BasePersonPresenter.this.view).getActivity().runOnUiThread(new Runnable() {
                                public void run() {
                                    ((AbsFragment) BasePersonPresenter.this.view).dismissDialog();
                                    ((AbsFragment) BasePersonPresenter.this.view).showToast(MyApplication.getAppContext().getString(R.string.upload_fail));
                                }
                            });
                            return;
                        }
                        return;
                    }
                    // This is added only after a successful upload, so sendUpdate treats the
                    // presence of user_logo in the request as a newly stored avatar.
                    request.add(BasePersonPresenter.this.userLogoKey,photoPath);
                }
                // Sending goes back to the UI thread through the fragment's activity. If the view
                // is already null here, the request is never sent.
                if (BasePersonPresenter.this.view != null) {
                    ((AbsFragment) BasePersonPresenter.this.view).getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            BasePersonPresenter.this.sendUpdate(request);
                        }
                    });
                }
            }
        });
    }


    /**
     * Posts the prepared request with what = 0. A reply whose code is not 200 does nothing in
     * onSuccess beyond the base callback.
     */
    private void sendUpdate(final ObjectRequest<String> request) {
        request(0,request,new MsgCallback<String>(){
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                // Only code 200 changes local state. Each block below runs only for a key that was
                // actually sent, and saveUser is called after each applied field.
                if (result.content.code == 200) {
                    User user = UserSession.getInstance().getUser();
                    // Event 57 with an empty payload is posted when the cached user exists but has
                    // no UserInfo.
                    if (user != null && user.getUserInfo() == null) {
                        EventBus.getDefault().post(new MsgEvent(57, ""));
                    }
                    // The avatar URL is stored on the user even without UserInfo and is broadcast
                    // as events 43 and 45, even when there is no cached user.
                    if (request.getParamKeyValues().containsKey(BasePersonPresenter.this.userLogoKey)) {
                        String userLogoUrl = request.getParamKeyValues().getFirstValue(BasePersonPresenter.this.userLogoKey).toString();
                        if (user != null) {
                            user.setUser_logo(userLogoUrl);
                            UserSession.getInstance().saveUser(user);
                        }
                        EventBus.getDefault().post(new MsgEvent(43, userLogoUrl));
                        EventBus.getDefault().post(new MsgEvent(45, userLogoUrl));
                    }
                    // Like the logo, the nickname sits on User itself, not UserInfo. It is
                    // broadcast as event 46 whether or not a user is cached.
                    if (request.getParamKeyValues().containsKey(BasePersonPresenter.this.nickNameKey)) {
                        String nickName = (String) request.getParamKeyValues().getFirstValue(BasePersonPresenter.this.nickNameKey);
                        if (user != null) {
                            user.setNick_name(nickName);
                            UserSession.getInstance().saveUser(user);
                        }
                        EventBus.getDefault().post(new MsgEvent(46, nickName));
                    }
                    // Introduce, sex, region and age live on UserInfo, so they are stored only
                    // when it exists. The introduce and age events are posted regardless.
                    if (request.getParamKeyValues().containsKey(BasePersonPresenter.this.introduceKey)) {
                        String interduce = (String) request.getParamKeyValues().getFirstValue(BasePersonPresenter.this.introduceKey);
                        if (!(user == null || user.getUserInfo() == null)) {
                            user.getUserInfo().setIntroduce(interduce);
                            UserSession.getInstance().saveUser(user);
                        }
                        EventBus.getDefault().post(new MsgEvent(47, interduce));
                    }
                    if (request.getParamKeyValues().containsKey(BasePersonPresenter.this.sexKey)) {
                        try {
                            // Sex was sent as text. A non-numeric value throws
                            // NumberFormatException, which is logged and skips only the sex
                            // update. No event is posted for sex.
                            int sexIndex = Integer.parseInt(request.getParamKeyValues().getFirstValue(BasePersonPresenter.this.sexKey).toString());
                            if (!(user == null || user.getUserInfo() == null)) {
                                user.getUserInfo().setSex(sexIndex);
                                UserSession.getInstance().saveUser(user);
                            }
                        } catch (Exception e) {
                            Logger.logException(e);
                        }
                    }
                    if (request.getParamKeyValues().containsKey(BasePersonPresenter.this.regionKey)) {
                        try {
                            // The region cast is guarded the same way; a failure is logged, and
                            // the age block still runs. No event is posted for region.
                            String region = (String) request.getParamKeyValues().getFirstValue(BasePersonPresenter.this.regionKey);
                            if (!(user == null || user.getUserInfo() == null)) {
                                user.getUserInfo().setRegion(region);
                                UserSession.getInstance().saveUser(user);
                            }
                        } catch (Exception e2) {
                            Logger.logException(e2);
                        }
                    }
                    if (request.getParamKeyValues().containsKey(BasePersonPresenter.this.ageKey)) {
                        String age = (String) request.getParamKeyValues().getFirstValue(BasePersonPresenter.this.ageKey);
                        if (!(user == null || user.getUserInfo() == null)) {
                            user.getUserInfo().setAge(age);
                            UserSession.getInstance().saveUser(user);
                        }
                        // Event 71 carries the age string exactly as it was sent.
                        EventBus.getDefault().post(new MsgEvent(71, age));
                    }
                    // The success toast is shown only after all fields are applied.
                    if (BasePersonPresenter.this.view != null) {
                        ((AbsFragment) BasePersonPresenter.this.view).showToast(MyApplication.getAppContext().getString(R.string.modify_success));
                    }

                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                // A failed request leaves the cached user unchanged and shows the modify-fail
                // toast if the view is still attached.
                super.onFailure(what, result);
                if (BasePersonPresenter.this.view != null) {
                    ((AbsFragment) BasePersonPresenter.this.view).showToast(MyApplication.getAppContext().getString(R.string.modify_fail));
                }
            }
        });
    }

}
