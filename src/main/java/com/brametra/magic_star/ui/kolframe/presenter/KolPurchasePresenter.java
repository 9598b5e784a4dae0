/*
 * Drives a purchase screen by sending POST requests and routing each reply back to the attached
 * fragment. Every callback first checks that the view is still attached. It treats code 200 as
 * success, shows the server message otherwise, and shows a generic failure toast when the request
 * itself fails. Coin info goes straight to the view, while finance data is posted on the default
 * EventBus, so it reaches whatever subscribes to that event rather than this presenter's view. The
 * two submit methods share one endpoint and parameter set and differ only by the extra "opt"
 * field.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolframe.fragment.KolPurchaseFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

public class KolPurchasePresenter extends AbsPresenter<KolPurchaseFragment> {
    /**
     * Looks up coin info for the given id, sent under the key "apply_id", and passes only the coin
     * part of the reply to the view.
     */
    public void fetchCoin(int fame_id) {
        ObjectRequest<ProjModel> request = new ObjectRequest<>(ApiUrls.fameInfoUrl, RequestMethod.POST,
                ProjModel.class);
        request.add("apply_id", fame_id);
        request(0, request, new MsgCallback<ProjModel>() {
            @Override
            protected void onSuccess(int requestId, Result<BaseMsg<ProjModel>> result) {
                super.onSuccess(requestId, result);
                // The reply can arrive after the fragment is detached, so a null view ends
                // handling here, after the super call has already run.
                if (view == null) return;
                if (result.content.code == 200) {
                    view.showTokenInfo(result.content.data.getCoin());
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int requestId, Result<BaseMsg<ProjModel>> result) {
                super.onFailure(requestId, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }

    public void fetchFinance() {
        // Without a logged-in user the request is never built and the not-logged-in toast is shown
        // instead.
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        ObjectRequest<FianceModel> request = new ObjectRequest<>(ApiUrls.hcnyUrl, RequestMethod.POST,
                FianceModel.class);
        // The finance lookup is keyed by the current user's id, read at the moment this method is
        // called.
        request.add("userid", user.getId());
        request(0, request, new MsgCallback<FianceModel>() {
            @Override
            protected void onSuccess(int requestId, Result<BaseMsg<FianceModel>> result) {
                super.onSuccess(requestId, result);
                // Even though the result goes out on the EventBus rather than to the view, a
                // detached view still stops the post.
                if (view == null) return;
                if (result.content.code == 200) {
                    // Publish the finance data as event type 18
                    EventBus.getDefault().post(new MsgEvent(18,
                            result.content.data));
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int requestId, Result<BaseMsg<FianceModel>> result) {
                super.onFailure(requestId, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }

    /**
     * All amounts arrive as strings and are sent exactly as given; nothing here parses, checks or
     * relates price, num, total_price and fee before sending.
     */
    public void submitPurchase(int coin_id, String pay_password, String price, String num, String total_price,
                               String fee) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The loading dialog opens before the request and closes in onFinish, so it closes after
        // success, an error code or a failed request alike.
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        // The reply type is String because only the code and message of the response are used.
        ObjectRequest request = new ObjectRequest<>(ApiUrls.famePurchaseUrl, RequestMethod.POST, String.class);
        request.add("coin_id", coin_id);
        request.add("user_id", user.getId());
        request.addString("pay_password", pay_password);
        request.addString("price", price);
        request.addString("num", num);
        request.addString("total_price", total_price);
        // "from" is fixed at 31 on every purchase request from this presenter.
        request.add("from", 31);
        request.addString("fee", fee);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int requestId, Result<BaseMsg<String>> result) {
                super.onSuccess(requestId, result);
                if (view == null) return;
                // On success the view is only told the purchase went through. Nothing from the
                // response body is read.
                if (result.content.code == 200) {
                    view.onSubmitSuccess();
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int requestId, Result<BaseMsg<String>> result) {
                super.onFailure(requestId, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            // The dialog is dismissed here rather than in onSuccess or onFailure so that one place
            // covers every outcome; it is skipped only when the view has gone.
            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * Sends the same request as submitPurchase plus "opt" set to 25, and its callbacks handle the
     * reply the same way.
     */
    public void submitPurchaseWithOpt(int coin_id, String pay_password, String price, String num, String total_price,
                                      String fee) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest<>(ApiUrls.famePurchaseUrl, RequestMethod.POST, String.class);
        request.add("coin_id", coin_id);
        request.add("user_id", user.getId());
        request.addString("pay_password", pay_password);
        request.addString("price", price);
        request.addString("num", num);
        request.addString("total_price", total_price);
        request.add("from", 31);
        request.addString("fee", fee);
        // This field is the only difference from the request built in submitPurchase.
        request.add("opt", 25);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int requestId, Result<BaseMsg<String>> result) {
                super.onSuccess(requestId, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    view.onSubmitSuccess();
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int requestId, Result<BaseMsg<String>> result) {
                super.onFailure(requestId, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }
}
