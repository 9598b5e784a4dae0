/*
 * Drives AttentionListStarFragment. It pages the user's favorites from favoritesAllUrl, adds or
 * removes an entry through setTopUrl or removeFromTopUrl, and deletes a favorite by obj_id and
 * obj_type through favoritesRemoveUrl. Each action first needs a logged-in user and otherwise only
 * shows a toast. The single-item actions open a dialog before sending and close it in onFinish,
 * while the list load ends through unregisterTransitionListener instead. On success the view is
 * told which model or row changed and does the local update itself.
 */
package com.brametra.magic_star.ui.ranks.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.AttentionFameData;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.ranks.fragment.AttentionListStarFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

public class AttentionListStarPresenter extends AbsPresenter<AttentionListStarFragment> {

    /**
     * Pages hold 30 entries; page is forwarded as given, and the whole AttentionFameData reply
     * goes to setPageData.
     */
    public void loadAttentionList(int page) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            // This view hook is called on this early exit, from onFailure and from onFinish, so a
            // failed request can reach it twice.
            view.unregisterTransitionListener();
            return;
        }
        ObjectRequest<AttentionFameData> request = new ObjectRequest<>(ApiUrls.favoritesAllUrl, RequestMethod.POST, AttentionFameData.class);
        request.put("userid", user.getId());
        request.put("page", page);
        request.put("limit", 30);
        // Network first, falling back to the cache only when the network request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, request, new MsgCallback<AttentionFameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<AttentionFameData>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    view.setPageData(result.content.data);
                    return;
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<AttentionFameData>> result) {
                super.onFailure(what, result);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                view.unregisterTransitionListener();
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.unregisterTransitionListener();
                }
            }
        });
    }


    /**
     * 加关注
     */
    public void addAttention(final KolFameModel name) {
        // Sends the model's obj_id with the key userid to setTopUrl; on code 200 the same model
        // instance goes back through onFameUpdated so the fragment can find and refresh its row.
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The dialog opens only after the login check, so the early return never leaves one
        // showing; onFinish dismisses it.
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.setTopUrl, RequestMethod.POST, String.class);
        request.put("userid", user.getId());
        request.put("obj_id", name.getObj_id());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                // On any other code only the non-empty server message is shown, and onFameUpdated
                // is not called.
                if (result.content.code == 200) {
                    view.onFameUpdated(name);
                    return;
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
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
     * 取消关注
     */
    public void cancelAttention(final KolFameModel name) {
        // Same parameters, dialog handling and onFameUpdated callback as addAttention; the two
        // differ only in posting to removeFromTopUrl.
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.removeFromTopUrl, RequestMethod.POST, String.class);
        request.put("userid", user.getId());
        request.put("obj_id", name.getObj_id());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    view.onFameUpdated(name);
                    return;
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view == null) return;
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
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
     * 取消点赞
     */
    public void submitLike(int liked_id, final int position, int objType) {
        // Deletes a favorite through favoritesRemoveUrl, which takes the key user_id rather than
        // the userid used above, plus an obj_type supplied by the caller.
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        final ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.favoritesRemoveUrl, RequestMethod.POST, String.class);
        request.put("obj_id", liked_id);
        request.put("user_id", user.getId());
        request.put("obj_type", objType);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    // position is captured when the call is made, so the row at that index must
                    // still be the deleted favorite when the response arrives.
                    view.removeItem(position);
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
                    view.dismissDialog();
                }
            }
        });
    }

}
