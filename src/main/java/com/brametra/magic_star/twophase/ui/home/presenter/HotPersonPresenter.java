/*
 * Backs HotPersonFragment with a share image and three server calls about the current user. The
 * share image is copied from the app's assets into the image file directory on first use, then
 * inserted through ImageSaver to obtain a URI. refreshUserInfo and loadHcny write fresh server
 * data into the User held by UserSession and save it back, so later reads of the session see the
 * update. loadKolStatus passes its result to the fragment instead. Of the three calls, only
 * loadHcny and loadKolStatus check for a logged-in user before sending.
 */
package com.brametra.magic_star.twophase.ui.home.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.model.kolapplymodels.KolStatusInfo;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.model.UserInfo;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.person.fragment.HotPersonFragment;
import com.brametra.magic_star.utils.file.AssetUtils;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

public class HotPersonPresenter extends AbsPresenter<HotPersonFragment> {

    /**
     * Goes through getShareImageFile, so the asset is copied if needed before insertion; the view
     * must be attached because its context is used.
     */
    public String getShareImageUri() {
        return ImageSaver.insertImage(view.getContext(), getShareImageFile());
    }

    public File getShareImageFile() {
        String shareFilePath = FileUtils.getFilePath("hiione_share.png", FileType.TYPE_IMAGE);
        File shareFile = new File(shareFilePath);
        // The copy happens only when the target file is missing, so an existing file at that path
        // is reused as is and repeat calls do no copying.
        if (!shareFile.exists()) {
            AssetUtils.copyAsset(MyApplication.getAppContext(), "hiione_share.png", shareFilePath);
        }
        return shareFile;
    }

    /**
     * Sends no parameters. On code 200 the returned UserInfo is attached to the session user and
     * saved, then bindUserInfo redraws; any other code is ignored without a toast.
     */
    public void refreshUserInfo() {
        ObjectRequest<UserInfo> request = new ObjectRequest<>(ApiUrls.newUserInfoUrl, RequestMethod.POST, UserInfo.class);
        request(0, request, new MsgCallback<UserInfo>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<UserInfo>> result) {
                super.onSuccess(what, result);
                if (result.content.code == 200) {
                    User user = UserSession.getInstance().getUser();
                    // With no session user the fresh info is discarded and the not-logged-in toast
                    // is shown; refreshComplete is called here and the finish handler calls it
                    // too.
                    if (user == null) {
                        if (view != null) {
                            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
                            view.refreshComplete();
                        }
                        return;
                    }
                    user.setUserInfo(result.content.data);
                    UserSession.getInstance().saveUser(user);
                    if (view != null) {
                        view.bindUserInfo();
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.refreshComplete();
                }
            }
        });
    }

    /**
     * The login check uses getTwoPhaseUser before sending, while the success handler rereads
     * UserSession, so the balance is written only if a session user still exists when the reply
     * arrives.
     */
    public void loadHcny() {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        ObjectRequest<HcnyModel> request = new ObjectRequest<>(ApiUrls.hcnyUrl, RequestMethod.POST, HcnyModel.class);
        request.add("user_id", user.getUser_id());
        request(0, request, new MsgCallback<HcnyModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<HcnyModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    User user = UserSession.getInstance().getUser();
                    if (user != null) {
                        // The hcny value from the response is stored as the user's hotdog_num and
                        // saved before the event is posted.
                        user.setHotdog_num(result.content.data.getHcny());
                        UserSession.getInstance().saveUser(user);
                    }
                    // The model goes to subscribers of the default EventBus under event code 18
                    // rather than to the view; this happens only on code 200 with a live view,
                    // even when no session user was found.
                    EventBus.getDefault().post(new MsgEvent(18, result.content.data));
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }
        });
    }

    /**
     * Same request and login check as HomePresenter.loadKolStatus; the only difference is that the
     * result goes to showKolApplyPage.
     */
    public void loadKolStatus() {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDefaultLoading();
        ObjectRequest<KolStatusInfo> request = new ObjectRequest<>(ApiUrls.facInfoUrl, RequestMethod.POST, KolStatusInfo.class);
        request.add("user_id", user.getUser_id());
        request(0, request, new MsgCallback<KolStatusInfo>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<KolStatusInfo>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.showKolApplyPage(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }
}
