/*
 * Loads the home screen's banners, platforms, categories, root categories and the user's KOL
 * status, each as one POST through the inherited request helper with its own callback into
 * HomeFragment. Every success handler returns early once the view is gone, treats code 200 as
 * success and otherwise toasts the server message when it is non-empty. Four of the five requests
 * set REQUEST_NETWORK_FAILED_READ_CACHE, so a failed network call can still fill the screen from
 * NoHttp's cache. loadPlatforms also hands the platform list to InitConfigStore before showing it.
 */
package com.brametra.magic_star.twophase.ui.home.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.GroupBannerModel;
import com.brametra.magic_star.model.kolapplymodels.KolStatusInfo;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.home.fragment.HomeFragment;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.List;

public class HomePresenter extends AbsPresenter<HomeFragment> {

    /**
     * The position argument only controls the blocking dialog: position 0 shows it here and the
     * finish callback dismisses it for the same position, so other positions refresh without a
     * dialog.
     */
    public void loadGroupBanners(final int position) {
        if (position == 0) {
            view.showDialog("");
        }
        ListRequest<GroupBannerModel> request = new ListRequest<>(ApiUrls.advUrl, RequestMethod.POST, GroupBannerModel.class);
        request.add("type", 2);
        // With this NoHttp cache mode the network is tried first and the cached response is read
        // only when that request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, request, new MsgCallback<List<GroupBannerModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<GroupBannerModel>>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    if (view != null) {
                        view.setBanners(result.content.data);
                    }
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
                    if (position == 0) {
                        view.dismissDialog();
                    }
                    // finishRefresh runs for every position, so a pull-to-refresh indicator is
                    // stopped even when no dialog was shown.
                    view.finishRefresh();
                }
            }
        });
    }

    /**
     * No dialog is shown and no failure or finish handler is set, so a failed request leaves the
     * view unchanged and shows no toast.
     */
    public void loadPlatforms() {
        ListRequest<PlatFromModel> request = new ListRequest<>(ApiUrls.platformListUrl, RequestMethod.POST,
                PlatFromModel.class);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, request, new MsgCallback<List<PlatFromModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<PlatFromModel>>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // The list reaches InitConfigStore before the view is updated, and only on
                    // code 200, so an error response leaves whatever the store held before.
                    InitConfigStore.getInstance().savePlatforms(result.content.data);
                    if (view != null) {
                        view.setPlatforms(result.content.data);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }
        });
    }

    /**
     * Posts to homeGoodsListUrl and passes the result to setCategories. Its finish handler calls
     * dismissDialog although this method opens no dialog itself, so it also closes one left open
     * by another call, such as loadGroupBanners at position 0.
     */
    public void loadClassifies() {
        ListRequest<ClassifyModel> request = new ListRequest<>(ApiUrls.homeGoodsListUrl, RequestMethod.POST,
                ClassifyModel.class);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, request, new MsgCallback<List<ClassifyModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<ClassifyModel>>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.setCategories(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<ClassifyModel>>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * Requires a logged-in user: when getTwoPhaseUser returns null it toasts the not-logged-in
     * message and sends nothing. Otherwise the user's id goes to facInfoUrl and the result is
     * passed to showKolStatus.
     */
    public void loadKolStatus() {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The loading indicator is shown only after the login check, so the early return leaves
        // nothing to dismiss; dismissLoading in finish is its pair.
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
                    view.showKolStatus(result.content.data);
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

    /**
     * Sends root_only set to 1 to classifyShowUrl and routes the result to dispatchClassify
     * instead of setCategories; failure and finish behave as in loadClassifies.
     */
    public void loadRootClassifies() {
        ListRequest<ClassifyModel> request = new ListRequest<>(ApiUrls.classifyShowUrl, RequestMethod.POST,
                ClassifyModel.class);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request.add("root_only", 1);
        request(0, request, new MsgCallback<List<ClassifyModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<ClassifyModel>>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.dispatchClassify(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<ClassifyModel>>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }
}
