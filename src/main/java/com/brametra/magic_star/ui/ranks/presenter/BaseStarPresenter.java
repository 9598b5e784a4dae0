/*
 * Shared follow, unfollow and like logic for star list presenters, generic over the fragment type.
 * attend and cancelAttend post to favoritesAddUrl or favoritesRemoveUrl with the obj_type from
 * getObjType, then broadcast an EventBus MsgEvent and call the abstract onLikeStateChanged so the
 * subclass updates its own view. thumbUp posts to doLikeUrl and only broadcasts. Each of the three
 * request methods needs a logged-in user, shows the default loading indicator after that check and
 * hides it in onFinish.
 */
package com.brametra.magic_star.ui.ranks.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc : 明星通用功能
 */
@Deprecated
public abstract class BaseStarPresenter<V extends AbsFragment> extends AbsPresenter<V> {

    public final int defaultType = 1;
    public final int pageLimit = 10;

    /**
     * Per-instance obj_type settable through setObjType; the base getObjType ignores it, so it
     * takes effect only in subclasses that return it, such as AllStarPresenter.
     */
    protected int objType = 10;

    public void setObjType(int objType) {
        this.objType = objType;
    }

    /**
     * Returns the constant 1 regardless of objType; subclasses override this to choose the
     * obj_type sent by attend and cancelAttend.
     */
    public int getObjType() {
        return 1;
    }

    /**
     * 关注
     */
    public void attend(int objId) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // Shown only after the login check, so the early return leaves no indicator open.
        view.showDefaultLoading();
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.favoritesAddUrl, RequestMethod.POST, String.class);
        request.put("obj_id", objId);
        request.put("user_id", user.getId());
        // Resolved through the subclass override, so this same call sends 1, 10 or the set objType
        // depending on the subclass.
        request.put("obj_type", getObjType());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    // Event code 26 carries true here and false from cancelAttend; it is posted
                    // only for code 200 and before the subclass hook runs.
                    EventBus.getDefault().post(new MsgEvent(26, true));
                    // Reached only after the view null check above, so implementations may use
                    // view directly.
                    onLikeStateChanged(true);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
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

    /**
     * 取消关注
     */
    public void cancelAttend(int objId) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDefaultLoading();
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.favoritesRemoveUrl, RequestMethod.POST, String.class);
        request.put("obj_id", objId);
        request.put("user_id", user.getId());
        request.put("obj_type", getObjType());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    EventBus.getDefault().post(new MsgEvent(26, false));
                    onLikeStateChanged(false);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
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

    /**
     * 点赞
     */
    public void thumbUp(final int likedId) {
        // Unlike attend, this sends liked_id with the key userid, posts event 40 carrying likedId
        // on success, and never calls onLikeStateChanged.
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDefaultLoading();
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.doLikeUrl, RequestMethod.POST, String.class);
        request.put("liked_id", likedId);
        request.put("userid", user.getId());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    EventBus.getDefault().post(new MsgEvent(40, likedId));
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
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

    /**
     * 关注,取消关注状态改变
     */
    public abstract void onLikeStateChanged(boolean liked);
}
