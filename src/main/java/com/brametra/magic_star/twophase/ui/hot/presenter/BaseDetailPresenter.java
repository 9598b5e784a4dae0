/*
 * Adds, removes and checks a favorite on an object for the logged-in user by posting obj_id,
 * user_id and obj_type to three endpoints. Every outcome is routed through onFavoriteResult into
 * onFavoriteChanged, and subclasses override these to update their fragment. The position argument
 * reaches only onFavoriteResult; the default implementation drops it. Adding and removing show a
 * loading indicator that is cleared in onFinish. On success they also post a MsgEvent with code 26
 * and the new state before the local hook runs. The check shows no indicator and posts no event.
 */
package com.brametra.magic_star.twophase.ui.hot.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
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
import com.yanzhenjie.nohttp.RequestMethod;

public abstract class BaseDetailPresenter<V extends AbsFragment> extends AbsPresenter<V> {

    /**
     * The two obj_type values shown here. objType starts at defaultObjType (1), and nothing in
     * this class assigns it afterwards.
     */
    public final int defaultObjType = 1;
    public final int secondaryObjType = 10;

    protected int objType = defaultObjType;

    /**
     * favorite and unfavorite send getObjType(), so an override changes their obj_type.
     * checkFavorite reads the field objType directly, so an override of this getter does not reach
     * the check request.
     */
    public int getObjType() {
        return objType;
    }

    /**
     * A position of -1 marks a call that is not tied to a list row. It is passed through unchanged
     * to onFavoriteResult.
     */
    public void favorite(final int objId) {
        favorite(objId, -1);
    }

    public void favorite(final int objId, final int position) {
        // If no user is logged in, a login toast is shown and no request is made. The loading
        // indicator has not been shown yet at this point, so there is nothing to dismiss.
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        view.showDefaultLoading();

        ObjectRequest<String> req = new ObjectRequest<>(ApiUrls.favoritesAddUrl, RequestMethod.POST, String.class);
        req.add("obj_id", objId);
        req.add("user_id", user.getUser_id());
        req.add("obj_type", getObjType());

        // Request id 0 is used for every call in this class, so the callbacks cannot tell the
        // requests apart by `what`.
        request(0, req, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                // The reply arrives after this method has returned. For that reason each callback
                // re-checks view before touching it.
                if (view == null) {
                    return;
                }
                // Only code 200 counts as success. Any other code shows the server's msg when it
                // is non-empty, and otherwise shows nothing.
                if (result.content.code == 200) {
                    // The event goes out before onFavoriteResult, so other subscribers learn the
                    // new state (true = favorited) no later than this presenter's own hook.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent(26, true));
                    onFavoriteResult(true, position);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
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
     * This is the hook that receives the row position. Override it to use position; the default
     * forwards only the new state.
     */
    public void onFavoriteResult (boolean isFavorite, int position) {
        onFavoriteChanged(isFavorite);
    }

    /**
     * Empty by default. Subclasses override it to reflect the favorite state in their view.
     */
    public void onFavoriteChanged (boolean isFavorite) {

    }

    public void unfavorite(final int objId) {
        unfavorite(objId, -1);
    }

    /**
     * Mirrors favorite but posts to the remove endpoint. On success the event carries false.
     */
    public void unfavorite(final int objId, final int position) {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        view.showDefaultLoading();

        ObjectRequest<String> req = new ObjectRequest<>(ApiUrls.favoritesRemoveUrl, RequestMethod.POST, String.class);
        req.add("obj_id", objId);
        req.add("user_id", user.getUser_id());
        req.add("obj_type", getObjType());

        request(0, req, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent(26, false));
                    onFavoriteResult(false, position);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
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
     * Silent when logged out: no toast, no request and no loading indicator. A missing login
     * therefore leaves the view's state untouched.
     */
    public void checkFavorite(final int objId) {
        User user = getTwoPhaseUser();
        if (user == null) {
            return;
        }

        ObjectRequest<String> req = new ObjectRequest<>(ApiUrls.favoritesCheckUrl, RequestMethod.POST, String.class);
        req.add("obj_id", objId);
        req.add("user_id", user.getUser_id());
        req.add("obj_type", objType);

        request(0, req, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // The data string is parsed as JSON. A status of 1 means favorited. Any other
                    // value counts as not favorited, including a missing key, for which
                    // getIntValue yields 0. Position is -1 because a check is not tied to a row.
                    JSONObject jsonObject = JSONObject.parseObject(result.content.data);
                    int status = jsonObject.getIntValue("status");
                    if (status == 1) {
                        onFavoriteResult(true, -1);
                    } else {
                        onFavoriteResult(false, -1);
                    }
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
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
            }
        });
    }
}
