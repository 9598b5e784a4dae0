/*
 * Presenter for the time shelf detail fragment. It sends POST requests for fame detail, order
 * creation, thumbs-up, thumbs-up state and card numbers, then pushes the results back through the
 * fragment. Every request uses what 0 and a MsgCallback whose onSuccess returns early when view is
 * null, because a response can arrive after the fragment is gone. A 200 code hands the data to the
 * view; any other code shows the server's msg if it has one; transport failures show a fixed
 * string resource.
 */
package com.brametra.magic_star.twophase.ui.publicUI.TimeShelf;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.RedCardNumberModel;
import com.brametra.magic_star.twophase.ui.hot.presenter.BaseDetailPresenter;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

public class TimeShelfDetailPresenter extends BaseDetailPresenter<TimeShelfDetailFragment> {

    @Override
    public void onFavoriteChanged(boolean isFavorite) {
        view.setFollowState(isFavorite);
    }

    public void loadFameDetail(final int fameId) {
        ObjectRequest<Fame> request = new ObjectRequest<>(ApiUrls.fameMainNewUrl, RequestMethod.POST, Fame.class);
        request.add("fame_id", fameId);
        request(0, request, new MsgCallback<Fame>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<Fame>> result) {
                super.onSuccess(what, result);
                if (null == view) {
                    return;
                }

                if (result.content.code == 200) {
                    // The requested fame id is stamped onto the returned Fame before binding, so
                    // the bound model carries it.
                    result.content.data.setFameId(fameId);
                    view.bindFame(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<Fame>> result) {
                super.onFailure(what, result);
                if (null != view) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            // onFinish runs after either outcome, so the transition listener is registered even
            // after a failure or a non-200 code.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (null != view) {
                    view.registerTransitionListener();
                }
            }
        });
    }

    /**
     * Shows a progress dialog before sending; onFinish dismisses it after success, server error
     * and transport failure alike. view is used here without a null check, so this must be called
     * while the fragment is attached.
     */
    public void createOrder(final int price, final String fameGoodsId) {
        view.showDialog("");
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.determineBuyUrl, RequestMethod.POST, String.class);
        request.add("price", price);
        request.add("fame_goods_id", fameGoodsId);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (null == view) {
                    return;
                }
                if (result.content.code == 200) {
                    // On 200, data is a JSON string and only its order_no is read; that value is
                    // what jumpWithToken receives.
                    JSONObject object = JSONObject.parseObject(result.content.data);
                    String orderNo = object.getString("order_no");
                    view.jumpWithToken(orderNo);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (null != view) {
                    // Transport failures here show net_error, while the other requests show
                    // request_fail.
                    view.showToast(MyApplication.getAppContext().getString(R.string.net_error));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (null != view) {
                    view.dismissDialog();
                }
            }
        });

    }

    /**
     * 点赞
     */
    public void addFavorite(final int categoryId, String route) {
        // With no logged-in user, no request is sent and the un_login toast is shown instead; view
        // is used here without a null check.
        if (null == getTwoPhaseUser()) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));

            return;
        }
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.doThumbsupUrl,
                RequestMethod.POST, String.class);
        // obj_id and obj_type name the liked object; route is sent as the type exactly as given.
        request.add("obj_id", categoryId);
        request.add("obj_type", route);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (null == view) {
                    return;
                }
                if (result.content.code == 200) {
                    // After a successful like, the view is told first, then a MsgEvent carrying 60
                    // and true is posted on the default EventBus for other subscribers.
                    view.onBuildSuccess();
                    EventBus.getDefault().post(new MsgEvent(60, true));
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (null != view) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (null != view) {
                }
            }
        });
    }

    /**
     * 加载点赞状态
     */
    public void queryFavoriteState(int categoryId, String route) {
        // Unlike addFavorite, a missing user returns silently, so a logged-out screen keeps its
        // current like state.
        if (null == getTwoPhaseUser()) {
            return;
        }
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.checkThumbsupUrl,
                RequestMethod.POST, String.class);
        request.add("obj_id", categoryId);
        request.add("obj_type", route);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (null == view) {
                    return;
                }
                if (result.content.code == 200) {
                    JSONObject object = JSONObject.parseObject(result.content.data);
                    // getIntValue gives 0 when res is absent, so only an explicit 1 counts as
                    // liked; res 2 or a missing res both set state 0.
                    int res = object.getIntValue("res");
                    if (res == 1) {
                        view.setLikeState(1);
                    } else {
                        view.setLikeState(0);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (null != view) {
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
     * The fame id is sent under the coin_id key. There is no onFinish override, so the transition
     * listener is left unchanged here.
     */
    public void loadRedCardNumber(int fameId){

        ObjectRequest<RedCardNumberModel> request = new ObjectRequest<>(ApiUrls.fameTradeDetailUrl, RequestMethod.POST, RedCardNumberModel.class);
        request.add("coin_id", fameId);
        request(0,request,new MsgCallback<RedCardNumberModel>(){
            @Override
            protected void onSuccess(int what, Result<BaseMsg<RedCardNumberModel>> result) {
                super.onSuccess(what, result);
                if (null == view) {
                    return;
                }
                if (result.content.code == 200) {
                    view.bindCardNumber(result.content.data);
                }else{
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<RedCardNumberModel>> result) {
                super.onFailure(what, result);
                if (null != view) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }
}
