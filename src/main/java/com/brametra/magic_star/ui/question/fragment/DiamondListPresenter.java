/*
 * Sends the three POST requests behind DiamondListFragment: one page of diamond entries, a support
 * action and a support-status check for a liked user id. Each reply reaches the fragment only
 * while view is non-null. Code 200 means success; other codes show the server message when there
 * is one. A successful support marks the header, adds one to the count and posts event 40 with the
 * liked id, which makes a fragment showing that user reload.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.DiamondData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

public class DiamondListPresenter extends AbsPresenter<DiamondListFragment> {

    public void loadDiamonds(int userId, int page){
        ObjectRequest<DiamondData> request = new ObjectRequest<>(ApiUrls.likedListUrl, RequestMethod.POST, DiamondData.class);
        request.add("userid", userId);
        request.add("page", page);
        // Page size is fixed at 10; the fragment's paging relies on the page and lastPage fields
        // of the reply.
        request.add("limit", 10);
        request(0, request, new MsgCallback<DiamondData>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<DiamondData>> result) {
                super.onSuccess(what, result);
                if(view == null)
                    return;
                if (result.content.code == 200) {
                    // The fragment reads page and lastPage from this data to decide the next page
                    // and whether load-more stays on.
                    view.onDataLoaded(result.content.data);
                } else {
                    if(!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<DiamondData>> result) {
                super.onFailure(what, result);
                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }
            @Override
            public void onFinish(int what) {
                // Ending the indicator here rather than in onSuccess also covers failed requests
                // and the empty-page early return in onDataLoaded.
                super.onFinish(what);
                if (view != null)
                    view.registerTransitionListener();
            }
        });
    }

    public void supportDiamond(final int likedId){
        User user = getUser();
        // With no logged-in user a toast is shown and no request is sent.
        if(user==null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The loading dialog opened here is closed in onFinish.
        view.showDefaultLoading();
        ObjectRequest<String> request = new ObjectRequest<String>(ApiUrls.doLikeUrl, RequestMethod.POST, String.class);
        request.add("liked_id", likedId);
        request.add("userid", user.getId());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if(view == null)
                    return;
                // The fragment's handler for code 40 compares the id with its own userId, which is
                // the id it passed here, so the sending fragment reloads as well.
                if (result.content.code == 200) {
                    ((DiamondListFragment) view).setSupportState(true);
                    ((DiamondListFragment) view).addDiamonds(1);
                    EventBus.getDefault().post(new MsgEvent(40, likedId));
                } else if (result.content.code == 202) {
                    ((DiamondListFragment) view).setSupportState(true);
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null)
                    view.dismissLoading();
            }
        });
    }
    public void checkSupportStatus(int likedId) {
        User user = getUser();
        // With no logged-in user the check is skipped, so the header keeps its current support
        // flag.
        if (user == null)
            return;
        ObjectRequest<String> request = new ObjectRequest<String>(ApiUrls.isLikedUrl, RequestMethod.POST, String.class);
        request.add("liked_id", likedId);
        request.add("userid", user.getId());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if(view == null)
                    return;
                if (result.content.code == 200) {
                    // data is a JSON string. A status of 1 means supported; any other value,
                    // including a missing field, which getIntValue reads as 0, means not
                    // supported.
                    JSONObject object = JSONObject.parseObject(result.content.data);
                    int status = object.getIntValue("status");
                    if (status == 1) {
                        ((DiamondListFragment) view).setSupportState(true);
                    } else {
                        ((DiamondListFragment) view).setSupportState(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.content.msg))
                        view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null)
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }
        });
    }
}
