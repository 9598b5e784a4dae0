/*
 * Loads and submits data for the first fragment: the stored user, project and auth step models,
 * finance figures, and a biz status report. Each method gets the current user from getUser and
 * stops early when it is null. It then builds one POST ObjectRequest, sends it with request(0,
 * ...), and handles the reply in an anonymous MsgCallback. In that callback, code 200 means
 * success and any other code may carry a msg to show. The callbacks run after the call returns, so
 * each one checks view for null before using it. In loadProjectStep and loadAuthStep, saveModel
 * switches between a visible load with a dialog and toasts, and a silent one.
 */
package com.brametra.magic_star.ui.main.presenters;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.AuthStepModel;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.main.fragment.FirstFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class FirstPresenter extends AbsPresenter<FirstFragment> {

    /**
     * Refreshes the stored user from the server using the current user's id. On a 200 reply, the
     * returned user replaces the one in UserManager and the view's transition listener is
     * unregistered. Any other code, or a failure, changes nothing and shows no toast or dialog.
     */
    public void loadUser() {
        User user = getUser();
        // With no current user there is no id to send, so no request is made.
        if (user == null) {
            return;
        }
        ObjectRequest<User> request = new ObjectRequest<User>(ApiUrls.userInfoUrl, RequestMethod.POST, User.class);
        request.addParam("userid", user.getId());

        request(0, request, new MsgCallback<User>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<User>> result) {
                super.onSuccess(what, result);
                if (result.content.code == 200) {
                    UserManager.getInstance().setUser(result.content.data);
                    if (view != null) {
                        view.unregisterTransitionListener();
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<User>> result) {
                super.onFailure(what, result);
            }
        });
    }

    /**
     * saveModel chooses between an interactive load and a silent one. When true, a loading dialog
     * and toasts are shown and a 200 reply goes to handleStep. When false, a 200 reply only goes
     * to setStepModel and errors pass without notice. type is sent as a string param next to
     * userid.
     */
    public void loadProjectStep(final String type, final boolean saveModel) {
        User user = getUser();
        if (user == null) {
            // Only the interactive mode tells the user why nothing happened; the silent mode just
            // returns.
            if(saveModel) {
                view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            }
            return;
        }
        if(saveModel) {
            view.showDialog(MyApplication.getAppContext().getString(R.string.loading));
        }
        ObjectRequest<PrjStepModel> request = new ObjectRequest<PrjStepModel>(ApiUrls.fameInitializeUrl, RequestMethod.POST, PrjStepModel.class);
        request.addParam("userid", user.getId());
        request.addStringParam("type", type);

        request(0, request, new MsgCallback<PrjStepModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PrjStepModel>> result) {
                super.onSuccess(what, result);
                // The callback runs after the call has returned, so view is checked again before
                // any use.
                if(view==null)
                    return;
                if (result.content.code == 200) {
                    if(saveModel) {
                        view.handleStep(result.content.data);
                    }
                    else{
                        view.setStepModel(result.content.data);
                    }
                }
                else{
                    // An error code with an empty msg shows nothing, even in interactive mode.
                    if(saveModel && !TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PrjStepModel>> result) {
                super.onFailure(what, result);
                if(saveModel && view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            // Closing the dialog in onFinish means it closes on success, error code and failure
            // alike, under the same saveModel condition that opened it.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(saveModel && view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * Same flow and saveModel rules as loadProjectStep, but against the cert URL with only userid
     * sent. The AuthStepModel reply goes to the same handleStep and setStepModel methods.
     */
    public void loadAuthStep(final boolean saveModel) {
        User user = getUser();
        if (user == null) {
            if(saveModel) {
                view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            }
            return;
        }
        if(saveModel) {
            view.showDialog(MyApplication.getAppContext().getString(R.string.loading));
        }

        ObjectRequest<AuthStepModel> request = new ObjectRequest<AuthStepModel>(ApiUrls.certUrl, RequestMethod.POST, AuthStepModel.class);
        request.addParam("userid", user.getId());

        request(0, request, new MsgCallback<AuthStepModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<AuthStepModel>> result) {
                super.onSuccess(what, result);
                if(view == null)
                    return;
                if (result.content.code == 200) {
                    if(saveModel) {
                        view.handleStep(result.content.data);
                    }
                    else{
                        view.setStepModel(result.content.data);
                    }
                }
                else{
                    if(saveModel && !TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<AuthStepModel>> result) {
                super.onFailure(what, result);
                if(saveModel && view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(saveModel && view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * Reports bizNo and status to the server. The current user only gates the call; its id is not
     * sent. A loading dialog is always shown and is closed in onFinish. A 200 reply calls
     * onFaceDetectSuccess, other codes toast msg when present, and a failure toasts request_fail.
     */
    public void submitBizStatus(String bizNo, String status) {
        if (getUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));

        ObjectRequest<String> request = new ObjectRequest<String>(ApiUrls.aliNoticeCertUrl, RequestMethod.POST, String.class);
        request.addStringParam("biz_no", bizNo);
        request.addStringParam("status", status);

        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if(view == null)
                    return;
                if (result.content.code == 200) {
                    view.onFaceDetectSuccess();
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
     * Silent load of the finance model for the current user. Only a 200 reply reaches
     * updateFiance; no dialog, toast or failure handling is used.
     */
    public void loadFinance() {
        User user = getUser();
        if (user == null) {
            return;
        }
        ObjectRequest<FianceModel> request = new ObjectRequest<FianceModel>(ApiUrls.coinDetailUrl, RequestMethod.POST, FianceModel.class);
        request.addParam("userid", user.getId());

        request(0, request, new MsgCallback<FianceModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FianceModel>> result) {
                super.onSuccess(what, result);
                if (view == null)
                    return;
                if (result.content.code == 200) {
                    view.updateFiance(result.content.data);
                }
            }
        });
    }

}
