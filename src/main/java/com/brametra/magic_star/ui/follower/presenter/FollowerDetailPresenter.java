/*
 * Drives the follower detail screen: it loads the user's profile, a paged list of supports and a
 * self-promotion value, and it checks or sends the star (favorite) and diamond (like) states. Each
 * method posts one request and forwards a result with code 200 to a FollowerDetailFragment method.
 * For other codes most methods show the server message, and for transport failures most show
 * request_fail. queryFollowStatus, requestLike and submitReport need a logged-in user from
 * getUser() and return quietly without one. onLikeStateChanged registers the view's transition
 * listener when the state becomes liked, and the finish callbacks of loadUser and loadSupports
 * unregister it.
 */
package com.brametra.magic_star.ui.follower.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.QuestionDataModel;
import com.brametra.magic_star.model.SupportData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.ui.follower.fragment.FollowerDetailFragment;
import com.brametra.magic_star.ui.ranks.presenter.BaseStarPresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.yanzhenjie.nohttp.RequestMethod;

public class FollowerDetailPresenter extends BaseStarPresenter<FollowerDetailFragment> {

    /**
     * Object type sent with the favorites check. getObjType returns the literal 10 separately, so
     * changing one value does not change the other.
     */
    private int objType2 = 10;

    /**
     * 加载用户信息
     * @param userId
     */
    public void loadUser(int userId) {
        // The region is always sent as "86", whatever userId is given.
        ObjectRequest<User> request = new ObjectRequest(ApiUrls.userInfoUrl, RequestMethod.POST, User.class);
        request.add("userid", userId);
        request.add("region", "86");

        request(0, request, new MsgCallback<User>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<User>> result) {
                super.onSuccess(what, result);
                if(view == null){
                    return;
                }
                // For codes other than 200, setUser is not called and no message is shown.
                if(result.content.code == 200){
                    view.setUser(result.content.data);
                }

            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<User>> result) {
                super.onFailure(what, result);
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null){
                    // The transition listener is unregistered once the profile request finishes,
                    // on both success and error codes.
                    view.unregisterTransitionListener();
                }

            }
        });
    }

    @Override
    public void onLikeStateChanged(boolean liked) {
        if(view == null){
            return;
        }
        view.updateStarState(liked);
        if(liked){
            view.registerTransitionListener();
        }
    }

    /**
     * 查询收藏状态
     * @param objId
     */
    public void queryFollowStatus(int objId) {
        // Without a logged-in user, no check is made and the star control keeps its current state.
        User user = getUser();
        if(user == null){
            return;
        }

        ObjectRequest<String> objectRequest = new ObjectRequest(ApiUrls.favoritesCheckUrl, RequestMethod.POST, String.class);
        objectRequest.add("obj_id", objId);
        objectRequest.add("user_id", user.getId());
        objectRequest.add("obj_type", objType2);
        request(0, objectRequest, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);

                if(view == null){
                    return;
                }
                if(result.content.code == 200){
                    // The data field holds a JSON string such as {"status":1}. Status 1 marks the
                    // item as starred. Any other value, or a missing key (which getIntValue reads
                    // as 0), marks it as not starred.
                    JSONObject jsonObject = JSONObject.parseObject(result.content.data);
                    int status = jsonObject.getIntValue("status");
                    if(status == 1){
                        view.updateStarState(true);
                    }else{
                        view.updateStarState(false);
                    }
                }else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if(view != null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                // Only base handling runs here. Unlike loadUser, this method leaves the transition
                // listener alone.
                super.onFinish(what);
            }
        });
    }

    /**
     * Posts a like for likedId on behalf of the logged-in user. The returned status drives the
     * diamond control, not the star.
     */
    public void requestLike(int likedId) {
        User user = getUser();
        if(user == null){
            return;
        }
        
        ObjectRequest<String> objectRequest = new ObjectRequest<>(ApiUrls.isLikedUrl, RequestMethod.POST, String.class);
        objectRequest.add("liked_id", likedId);
        objectRequest.add("userid", user.getId());
        request(0, objectRequest, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if(view == null){
                    return;
                }
                if(result.content.code == 200){
                    // Same status rule as the favorites check: {"status":1} sets the diamond to
                    // liked, and anything else sets it to not liked.
                    JSONObject jsonObject = JSONObject.parseObject(result.content.data);
                    int status = jsonObject.getIntValue("status");
                    if(status == 1){
                        view.updateDiamondState(true);
                    }else{
                        view.updateDiamondState(false);
                    }
                }else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if(view != null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }

    /**
     * 分页加载支持列表
     * @param userId
     * @param page
     */
    public void loadSupports(int userId, int page){
        ObjectRequest<SupportData> request = new ObjectRequest<SupportData>(ApiUrls.famesByUserUrl, RequestMethod.POST, SupportData.class);
        request.add("userid", userId);
        request.add("page", page);
        // Fixed at 10 items per page. The view receives the whole SupportData for that page
        // through showSupportList.
        request.add("limit", 10);
        request(0, request, new MsgCallback<SupportData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<SupportData>> result) {
                super.onSuccess(what, result);
                if(view == null){
                    return;
                }
                if(result.content.code == 200){
                    view.showSupportList(result.content.data);
                }else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<SupportData>> result) {
                super.onFailure(what, result);
                if(view != null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null){
                    // Like loadUser, this unregisters the transition listener when the request
                    // finishes.
                    view.unregisterTransitionListener();
                }
            }
        });
    }

    public void loadSelfPromotion(int userId){
        ObjectRequest<QuestionDataModel> request = new ObjectRequest<>(ApiUrls.priceUrl, RequestMethod.POST, QuestionDataModel.class);
        request.add("userid", userId);
        request(0, request, new MsgCallback<QuestionDataModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<QuestionDataModel>> result) {
                super.onSuccess(what, result);
                if(view == null){
                    return;
                }
                if(result.content.code == 200){
                    // The self-promotion value is converted to a Double and formatted by
                    // NumberUtils before the fragment receives it as text.
                    String diamond = NumberUtils.formatNumber(Double.valueOf(result.content.data.getSelf_promotion()));
                    view.updateDiamondFragment(diamond);
                }else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }
        });
    }

    public void submitReport(int objId) {
        User user = getUser();
        if(user == null){
            return;
        }
        // Logs a visit to objId as type 20 for the logged-in user. Nothing is sent when no user is
        // logged in.
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.visitLogAddUrl, RequestMethod.POST, String.class);
        request.add("obj_id", objId);
        request.add("userid", user.getId());
        request.add("type", 20);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if(view == null){
                    return;
                }
                // The response code is read, but the view is not updated whatever the outcome.
                int code = result.content.code;
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
            }
        });
    }

    @Override
    public int getObjType() {
        return 10;
    }
}
