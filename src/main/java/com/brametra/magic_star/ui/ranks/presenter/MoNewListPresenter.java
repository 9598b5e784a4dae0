/*
 * Loads the fans ranking for MoNewListFragment from either rankListUrl or diamondListUrl and
 * fetches the current user's profile for binding. Both list loads send type "fans", the region,
 * the page and the fragment's own page size, and add userid only when someone is logged in, so
 * they also work anonymously. The refresh and loadMore flags are passed unchanged to onDataLoaded,
 * and updateRefreshState runs in onFinish. After a follow change the base class calls
 * onLikeStateChanged, which asks the fragment to load its next page.
 */
package com.brametra.magic_star.ui.ranks.presenter;

import debug.log.Logger;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.MoData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.ranks.fragment.MoNewListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class MoNewListPresenter extends BaseStarPresenter<MoNewListFragment> {


    /**
     * 加载魔迷榜单
     *
     * @param page 页码
     */
    public void loadFansList(int page, String region, final boolean refresh, final boolean loadMore) {
        Logger.log("start get page is %s %s %s", page, refresh, loadMore);
        User user = getUser();
        ObjectRequest<MoData> request = new ObjectRequest<>(ApiUrls.rankListUrl, RequestMethod.POST, MoData.class);
        request.putString("type", "fans");
        request.putString("region", region);
        if (user != null) {
            request.put("userid", user.getId());
        }
        request.put("page", page);
        // The limit is read from the view when the request is built, so the view must be attached
        // when this is called.
        request.put("limit", view.getPageSize());
        request(0, request, new MsgCallback<MoData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<MoData>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    // The flags come from the caller, not the response, so the view decides from
                    // them whether to replace or append.
                    view.onDataLoaded(result.content.data, refresh, loadMore);
                    return;
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<MoData>> result) {
                super.onFailure(what, result);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.updateRefreshState();
                }
            }
        });
    }

    /**
     * Same parameters and handling as loadFansList; only the endpoint differs, diamondListUrl
     * instead of rankListUrl.
     */
    public void loadFansListByUser(int page, String region, final boolean refresh, final boolean loadMore) {
        Logger.log("start get page is %s %s %s", page, refresh, loadMore);
        User user = getUser();
        ObjectRequest<MoData> request = new ObjectRequest<>(ApiUrls.diamondListUrl, RequestMethod.POST, MoData.class);
        request.putString("type", "fans");
        if(user!=null){
            request.put("userid", user.getId());
        }
        request.putString("region", region);
        request.put("page", page);
        request.put("limit", view.getPageSize());
        request(0, request, new MsgCallback<MoData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<MoData>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    view.onDataLoaded(result.content.data, refresh, loadMore);
                    return;
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<MoData>> result) {
                super.onFailure(what, result);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.updateRefreshState();
                }
            }
        });
    }

    public void loadUserInfo(String region) {
        // Reads the user from UserManager directly rather than through getUser, and returns
        // without any feedback when nobody is logged in.
        User user = UserManager.getInstance().getUser();
        if (user == null) return;
        ObjectRequest<User> request = new ObjectRequest<>(ApiUrls.userInfoUrl, RequestMethod.POST, User.class);
        request.put("userid", user.getId());
        request.putString("region",region);
        // Only a 200 reply binds the user; other codes and failures are ignored without a toast,
        // and nothing needs closing in onFinish because this method shows no loading state.
        request(0, request, new MsgCallback<User>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<User>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    view.bindUser(result.content.data);
                }
            }
        });
    }

    @Override
    public void onLikeStateChanged(boolean liked) {
        // Runs from the base callbacks after their view null check.
        view.loadNextPage();
    }

    @Override
    public int getObjType() {
        // Fixed at 10, so setObjType has no effect on the obj_type this presenter sends.
        return 10;
    }

}
