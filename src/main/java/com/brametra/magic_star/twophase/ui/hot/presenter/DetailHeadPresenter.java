/*
 * Feeds the head of a fame detail page. It loads a fame record and binds it, and it requests a
 * red-packet model by kol id, which is opened together with a Fame supplied by the caller.
 * Thumbs-up calls come from BaseDianzanPresenter with the default "fame" object type.
 * onPraiseChanged keeps its empty default here, so thumbs-up results change nothing through this
 * presenter.
 */
package com.brametra.magic_star.twophase.ui.hot.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.RedModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.ui.hot.fragment.DetailHeadFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class DetailHeadPresenter extends BaseDianzanPresenter<DetailHeadFragment> {

    /**
     * No login check and no loading indicator. Failures show a toast and error codes show the
     * server's msg.
     */
    public void loadFameDetail(final int fameId) {

        ObjectRequest<Fame> req = new ObjectRequest<>(ApiUrls.fameMainV2Url, RequestMethod.POST, Fame.class);
        req.add("fame_id", fameId);

        request(0, req, new MsgCallback<Fame>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<Fame>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // The requested id is stamped onto the returned Fame before binding, so the
                    // bound object carries it whatever the response held.
                    result.content.data.setFameId(fameId);
                    view.bindFame(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<Fame>> result) {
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
     * buyMode only decides whether a dialog wraps the request. Either way, the result is opened
     * with the given fame.
     */
    public void loadRedModel(int kolId, final Fame fame, final boolean buyMode) {
        if (buyMode) {
            view.showDialog("");
        }

        ObjectRequest<RedModel> req = new ObjectRequest<>(ApiUrls.directTakeDividendUrl, RequestMethod.POST, RedModel.class);
        req.add("kol_id", kolId);

        request(0, req, new MsgCallback<RedModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<RedModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.openRedPacket(result.content.data, fame);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<RedModel>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    if (buyMode) {
                        view.dismissDialog();
                    }
                    // This runs in onFinish whenever view is still set, regardless of buyMode and
                    // of whether the request succeeded.
                    view.registerTransitionListener();
                }
            }
        });
    }

}
