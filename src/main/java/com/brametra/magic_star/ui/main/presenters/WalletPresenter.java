/*
 * Drives the wallet fragment: loads the user's coin capitals, the finance summary, a total from
 * the super-coin endpoint and the project step model, and posts finance data as an event. Each
 * request method reads the current user first and sends its id as userid. It then sends one POST
 * through request with what 0 and handles the reply in a MsgCallback, where code 200 means success
 * and other codes toast msg when present. The pull-to-refresh is shared between methods:
 * loadCapital ends it in onFinish, while loadFinance ends it itself on an error code or failure.
 */
package com.brametra.magic_star.ui.main.presenters;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.CapitalData;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.main.fragment.WalletFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import org.greenrobot.eventbus.EventBus;

public class WalletPresenter extends AbsPresenter<WalletFragment> {

    /**
     * Reads the user straight from UserManager rather than getUser. Returns true only when that
     * user's fame type equals 10, and false when no user is stored.
     */
    public boolean isSpecialUser() {
        User user = UserManager.getInstance().getUser();
        if(user != null) {
            return user.getFame_type() == 10;
        }
        return false;
    }

    /**
     * finishRefresh runs on every outcome: at once when no user is logged in,
     * otherwise in onFinish after success, error code or failure. exclude is sent as
     * exclude_coin_id.
     */
    public void loadCapital(int exclude) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            // Finished here too, so the not-logged-in path ends the refresh like a completed
            // request.
            view.finishRefresh();
            return;
        }
        ObjectRequest<CapitalData> request = new ObjectRequest<CapitalData>(ApiUrls.userCoinCapitalUrl, RequestMethod.POST, CapitalData.class);
        request.addParam("userid", user.getId());
        request.addParam("exclude_coin_id", exclude);

        request(0, request, new MsgCallback<CapitalData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<CapitalData>> result) {
                super.onSuccess(what, result);
                if (view == null)
                    return;
                if (result.content.code == 200) {
                    view.showCapitals(result.content.data);
                }
                else{
                    // An error code toasts msg only when it is non-empty; the refresh still ends
                    // in onFinish.
                    if(!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.finishRefresh();
                }
            }
        });
    }

    /**
     * Fetches the step model for type and opens one of three screens with it, chosen by open. 1
     * calls openAddRelease, 2 calls openModifyHg, and any other value (0, 3, -1) calls
     * openDestroy. Unlike the FirstPresenter version there is no silent mode: the dialog and
     * toasts always appear.
     */
    public void loadProjectStep(final String type, final int open) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The dialog is shown only after the user check, so the no-user path never leaves one
        // open; onFinish closes it for every outcome.
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));
        ObjectRequest<PrjStepModel> request = new ObjectRequest<PrjStepModel>(ApiUrls.fameInitializeUrl, RequestMethod.POST, PrjStepModel.class);
        request.addParam("userid", user.getId());
        request.addStringParam("type", type);

        request(0, request, new MsgCallback<PrjStepModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PrjStepModel>> result) {
                super.onSuccess(what, result);
                if(view==null)
                    return;
                if (result.content.code == 200) {
                    if (open == 1) {
                        view.openAddRelease(result.content.data);
                    }else if(open == 2){
                        view.openModifyHg(result.content.data);
                    }
                    else{
                        view.openDestroy(result.content.data);
                    }
                }
                else{
                    if(!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PrjStepModel>> result) {
                super.onFailure(what, result);
                if(view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * With no user an empty FianceModel is shown, so the screen still gets a model to render. The
     * refresh is finished on an error code or failure; after a 200 reply loadCapital finishes it.
     */
    public void loadFinance() {
        User user = getUser();
        if (user == null) {
            view.showFinance(new FianceModel());
            return;
        }
        ObjectRequest<FianceModel> request = new ObjectRequest<FianceModel>(ApiUrls.coinDetailUrl, RequestMethod.POST, FianceModel.class);
        request.addParam("userid", user.getId());

        request(0, request, new MsgCallback<FianceModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FianceModel>> result) {
                super.onSuccess(what, result);
                // There is no onFinish override here, so each non-200 path must end the refresh
                // itself.
                if(view == null)
                    return;
                if (result.content.code == 200) {
                    view.showFinance(result.content.data);
                }
                else{
                    if(view != null) {
                        if(!TextUtils.isEmpty(result.content.msg)) {
                            view.showToast(result.content.msg);
                        }
                        view.finishRefresh();
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FianceModel>> result) {
                super.onFailure(what, result);
                if(view != null) {
                    view.finishRefresh();
                }
            }
        });
    }

    /**
     * Fetches a FianceModel from the hcny URL and, instead of updating the view, posts it on the
     * default EventBus inside a MsgEvent with code 18. Any subscriber to MsgEvent receives it.
     * Errors and failures toast; no dialog is shown.
     */
    public void postFinanceEvent() {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        ObjectRequest<FianceModel> request = new ObjectRequest<FianceModel>(ApiUrls.hcnyUrl, RequestMethod.POST, FianceModel.class);
        request.addParam("userid", user.getId());

        request(0, request, new MsgCallback<FianceModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FianceModel>> result) {
                super.onSuccess(what, result);
                // This check comes before the post, so the event is sent only while view is
                // non-null.
                if(view == null)
                    return;
                if (result.content.code == 200) {
                    MsgEvent event = new MsgEvent(18, result.content.data);
                    EventBus.getDefault().post(event);
                }
                else{
                    if(!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FianceModel>> result) {
                super.onFailure(what, result);
                if(view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }


    /**
     * Silent when no user is present. The reply data is a JSON string parsed with fastjson, and
     * only its nums field is read. For example, data {"nums":"12"} gives setTotalMoney("12"). A
     * missing nums key makes getString return null, which is passed on as is.
     */
    public void loadNums() {
        User user = getUser();
        if (user == null) {
            return;
        }
        ObjectRequest<String> request = new ObjectRequest<String>(ApiUrls.userSuperCoinUrl, RequestMethod.POST, String.class);
        request.addParam("userid", user.getId());

        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if(view == null)
                    return;
                if (result.content.code == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(result.content.data);
                    String nums = jsonObject.getString("nums");
                    view.setTotalMoney(nums);
                }
                else{
                    if(!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if(view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }


}
