/*
 * Fetches card detail data for a CardDetailFragment and hands the results back to it: the fame
 * record, the trade numbers for a coin, the user's wallet balance and the like status, plus
 * sending a like. Each public method builds a POST ObjectRequest, adds its parameters and passes
 * it to the inherited request with what 0 and a MsgCallback. Every callback calls super first,
 * then does nothing if the view field is null. A 200 code feeds data to the view, any other code
 * shows the server msg if it is non-empty, and a failure shows the request_fail string.
 */
package com.brametra.magic_star.twophase.ui.publicUI.CardDetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.HcnyModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.RedCardNumberModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.hot.presenter.BaseDetailPresenter;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.yanzhenjie.nohttp.RequestMethod;

public class CardDetailPresenter extends BaseDetailPresenter<CardDetailFragment> {

    /**
     * Mirrors a favorite change straight into the fragment's starred state.
     */
    @Override
    public void onFavoriteChanged(boolean isStarred) {
        view.setStarred(isStarred);
    }

    /**
     * isCacheFirst only controls the loading dialog: when true the dialog is shown here and
     * dismissed in onFinish, and the request itself is the same either way.
     */
    public void loadFame(final int fameId, final boolean isCacheFirst) {
        if (isCacheFirst) view.showDialog("");
        ObjectRequest<Fame> objRequest = new ObjectRequest<>(ApiUrls.fameMainV2Url, RequestMethod.POST, Fame.class);
        objRequest.add("fame_id", fameId);

        request(0, objRequest, new MsgCallback<Fame>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<Fame>> response) {
                super.onSuccess(what, response);
                if (view == null) return;
                int code = response.content.code;
                if (code == 200) {
                    // The requested id is written onto the returned Fame before showFame, so the
                    // view sees the same id it asked for.
                    response.content.data.setFameId(fameId);
                    view.showFame(response.content.data);
                } else if (!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<Fame>> response) {
                super.onFailure(what, response);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                // This is done in onFinish, which NoHttp calls after success or failure, so the
                // scroll threshold is recomputed and the dialog closed whatever the outcome.
                super.onFinish(what);
                if (view != null) {
                    view.computeScrollThreshold();
                    if (isCacheFirst) view.dismissDialog();
                }
            }
        });
    }

    /**
     * Looks up sell data for coinId and passes it to updateSellButton; no dialog is shown and
     * there is no onFinish step.
     */
    public void loadRedCardNumber(int coinId) {

        ObjectRequest<RedCardNumberModel> objRequest = new ObjectRequest<>(ApiUrls.fameTradeDetailUrl, RequestMethod.POST, RedCardNumberModel.class);
        objRequest.add("coin_id", coinId);

        request(0, objRequest, new MsgCallback<RedCardNumberModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<RedCardNumberModel>> response) {
                super.onSuccess(what, response);
                if (view == null) return;
                int code = response.content.code;
                if (code == 200) {
                    view.updateSellButton(response.content.data);
                } else if (!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<RedCardNumberModel>> response) {
                super.onFailure(what, response);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

        });
    }

    /**
     * 获取钱包的红名钱包
     */
    public void refreshHotdogNum() {
        // With no logged-in user, the un_login toast is shown and no request is sent.
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        ObjectRequest<HcnyModel> objRequest = new ObjectRequest<>(ApiUrls.hcnyUrl, RequestMethod.POST, HcnyModel.class);
        objRequest.add("user_id",user.getUser_id());
        request(0, objRequest, new MsgCallback<HcnyModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<HcnyModel>> response) {
                super.onSuccess(what, response);
                if (view == null) return;
                int code = response.content.code;
                if (code == 200) {
                    // The session user is read again when the response arrives instead of reusing
                    // the one captured above, and only its hotdog count is replaced with the
                    // returned hcny before it is saved back.
                    User user = UserSession.getInstance().getUser();
                    if(user!=null){
                        user.setHotdog_num(response.content.data.getHcny());
                        UserSession.getInstance().saveUser(user);
                    }
                    // The event, with code 18 and the HcnyModel as payload, is posted on the
                    // default EventBus even when no session user was found.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent(18, response.content.data));
                } else if (!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<HcnyModel>> response) {
                super.onFailure(what, response);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }
        });
    }

    /**
     * 提交点赞
     */
    public void submitPraise(int objId,String objType){
        // Unlike queryPraiseStatus, a missing user here shows the un_login toast before returning.
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        ObjectRequest<String> objRequest = new ObjectRequest<>(ApiUrls.doThumbsupUrl, RequestMethod.POST, String.class);
        objRequest.add("obj_id",objId);
        objRequest.add("obj_type",objType);
        request(0, objRequest, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> response) {
                super.onSuccess(what, response);
                if (view == null) return;
                int code = response.content.code;
                if (code == 200) {
                    // On success the view is updated first, then an event with code 60 and true is
                    // posted on the default EventBus.
                    view.onLikeSuccess();
                    org.greenrobot.eventbus.EventBus.getDefault().post(new MsgEvent(60, true));
                } else if (!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> response) {
                super.onFailure(what, response);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null) return;
            }
        });
    }


    /**
     * 获取点赞状态
     */
    public void queryPraiseStatus(int objId,String objType){
        // Without a logged-in user this returns silently, leaving the view's like state as it was.
        User user = getTwoPhaseUser();
        if (user == null) {
            return;
        }
        ObjectRequest<String> objRequest = new ObjectRequest<>(ApiUrls.checkThumbsupUrl, RequestMethod.POST, String.class);
        objRequest.add("obj_id",objId);
        objRequest.add("obj_type",objType);
        request(0, objRequest, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> response) {
                super.onSuccess(what, response);
                if (view == null) return;
                int code = response.content.code;
                if (code == 200) {
                    // data is a JSON string. A res of 1 sets like state 1 and anything else sets
                    // 0, including a missing res, which getIntValue reads as 0. Example: {"res":1}
                    // gives 1 and {"res":2} gives 0.
                    JSONObject jsonObject1 = JSONObject.parseObject(response.content.data);
                    if(jsonObject1.getIntValue("res")==1){
                        view.setLikeState(1);
                    }else{
                        view.setLikeState(0);
                    }
                } else if (!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> response) {
                super.onFailure(what, response);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null) return;
            }
        });
    }

}
