/*
 * Gives and withdraws a thumbs-up on an object and checks whether one exists, posting only obj_id
 * and obj_type, though a logged-in user is required. Outcomes go through onPraiseResult, which
 * carries an optional caller-supplied target and a list position, into onPraiseChanged, which
 * subclasses override. The object kind defaults to "fame"; subclasses switch it by overriding
 * getObjType. Giving and withdrawing post a MsgEvent with code 60 and the new state on success,
 * and none of the calls shows a loading indicator.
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
import com.yanzhenjie.nohttp.RequestMethod;

public abstract class BaseDianzanPresenter<V extends AbsFragment> extends AbsPresenter<V> {

    /**
     * In this class the field is read only through getObjType. An override of the getter, such as
     * the one in CommentPresenter, therefore replaces it for all three requests.
     */
    protected String objType = "fame";

    public String getObjType() {
        return objType;
    }

    /**
     * Without a target, onPraiseResult receives null.
     */
    public void praise(final int objId, final int position) {
        praise(null, objId, position);
    }

    /**
     * target is never sent. It is handed back unchanged to onPraiseResult, so the caller can find
     * the item whose state changed.
     */
    public void praise(final Object target, final int objId, final int position) {
        // When logged out, only a login toast is shown and no request is made.
        if (getTwoPhaseUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        // Unlike the favorite requests, no user_id is added here.
        ObjectRequest<String> req = new ObjectRequest<>(ApiUrls.doThumbsupUrl, RequestMethod.POST, String.class);
        req.add("obj_id", objId);
        req.add("obj_type", getObjType());

        request(0, req, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                // On 200 the MsgEvent goes out first, then onPraiseResult runs. Other codes show
                // nothing to the user.
                if (result.content.code == 200) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent(60, true));
                    onPraiseResult(target, true, position);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                }
            }

            // A failed request shows a generic failure toast here. cancelPraise's onFailure shows
            // nothing.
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

                }
            }
        });
    }

    public void cancelPraise(final int objId, final int position) {
        cancelPraise(null, objId, position);
    }

    /**
     * Same flow as praise against the cancel endpoint, with false in the event and the result. On
     * a failed request no toast is shown.
     */
    public void cancelPraise(final Object target, final int objId, final int position) {
        if (getTwoPhaseUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        ObjectRequest<String> req = new ObjectRequest<>(ApiUrls.cancelThumbsupUrl, RequestMethod.POST, String.class);
        req.add("obj_id", objId);
        req.add("obj_type", getObjType());

        request(0, req, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent(60, false));
                    onPraiseResult(target, false, position);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {

                }
            }
        });
    }

    /**
     * Silent when logged out. Its result reaches onPraiseResult with a null target and position
     * -1, because no row or item is involved.
     */
    public void checkPraise(final int objId) {
        if (getTwoPhaseUser() == null) {
            return;
        }

        ObjectRequest<String> req = new ObjectRequest<>(ApiUrls.checkThumbsupUrl, RequestMethod.POST, String.class);
        req.add("obj_id", objId);
        req.add("obj_type", getObjType());

        request(0, req, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(result.content.data);
                    // A res of 1 means a thumbs-up exists. Any other value, including a missing
                    // key (getIntValue yields 0), is reported as false.
                    int res = jsonObject.getIntValue("res");
                    if (res == 1) {
                        onPraiseResult(null, true, -1);
                    } else {
                        onPraiseResult(null, false, -1);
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

    /**
     * The default drops target and forwards the state and position. Override this instead of
     * onPraiseChanged when the target is needed.
     */
    public void onPraiseResult(final Object target, boolean isPraise, int position) {
        onPraiseChanged(isPraise, position);
    }

    /**
     * Empty by default. It runs for praise, cancel and check alike; for a check the position is
     * -1.
     */
    public void onPraiseChanged (boolean isPraise, int position) {

    }

    /**
     * 偶像分类
     */
    public final String fameType = "fame";
    /**
     * 文章分类
     */
    public final String articleType = "article";
}
