/*
 * Supplies fixed view-id and drawable tables for the two payment layouts on the confirm screen,
 * and sends the order confirmation to the server. The four arrays form index-aligned pairs:
 * position i of an id array goes with position i of the matching icon array. confirmOrder posts
 * uid and oid and reports the outcome to the view.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.HcnyConfirmFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class HcnyConfirmPresenter extends AbsPresenter<HcnyConfirmFragment> {

    /**
     * Four ids, matched by position with the four drawables in iconResWx.
     */
    private int[] nameViewIdsWx = { R.id.nameTv, R.id.moneyTv,
            R.id.markTv, R.id.markTv};
    private int[] iconResWx = { R.drawable.weixin_1, R.drawable.weixin_2,
            R.drawable.weixin_3, R.drawable.weixin_4 };

    private int[] nameViewIdsZfb = { R.id.zfbNameTv, R.id.moneyTv,
            R.id.markTv, R.id.markTv };
    private int[] iconResZfb = { R.drawable.zhifubao_1, R.drawable.zhifubao_2,
            R.drawable.zhifubao_3, R.drawable.zhifubao_4 };

    /**
     * Returns the field itself, not a copy, so a caller that changes entries changes them for
     * every later caller.
     */
    public int[] getNameViewIdsWx() {
        return nameViewIdsWx;
    }

    public int[] getIconResWx() {
        return iconResWx;
    }

    public int[] getNameViewIdsZfb() {
        return nameViewIdsZfb;
    }

    public int[] getIconResZfb() {
        return iconResZfb;
    }

    /**
     * Success goes back through goBack rather than a toast. The dialog
     * closes in onFinish whatever the outcome.
     */
    public void confirmOrder(String psgId) {
        // When not logged in, this shows a toast and returns without showing a dialog, so no
        // onFinish runs on this path.
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest<String> dateRequest = new ObjectRequest<>(ApiUrls.setAProcessUrl, RequestMethod
                .POST, String.class);
        dateRequest.add("uid", user.getId());
        // psgId is sent as the order id under the key oid.
        dateRequest.add("oid", psgId);
        request(0, dateRequest, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.goBack();
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                // Handles a network-level failure; a server reply with a non-200 code goes through
                // onSuccess instead.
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
