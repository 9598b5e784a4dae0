/*
 * Fetches wallet-related server data for the logged-in user and hands each result to the fragment:
 * project-step state, finance figures and paged trade orders. Each method reads the user through
 * getUser(), builds a POST ObjectRequest carrying that user's id under "userid", and dispatches it
 * with the base class request() using what = 0. The response arrives after the method has
 * returned, so every callback first checks that view is still non-null before touching it. Only a
 * response code of 200 counts as success; other codes either show the server's message or are
 * ignored, depending on the method.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.FianceModel;
import com.brametra.magic_star.model.KolTradeOrderData;
import com.brametra.magic_star.model.PrjStepModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.WalletKolFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class WalletKolPresenter extends AbsPresenter<WalletKolFragment> {


    /**
     * @param type 项目类型
     * @param stepIndex 1 and 2 select the first and second step check, anything else the third
     */
    public void loadPrjStep(final String type, final int stepIndex){
        // The user check comes before showDialog, so the not-logged-in return leaves no loading
        // dialog open that would need dismissing.
        final User user = getUser();
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDialog(MyApplication.getAppContext().getString(R.string.loading));

        ObjectRequest<PrjStepModel> request = new ObjectRequest<>(ApiUrls.fameInitializeUrl, RequestMethod.POST, PrjStepModel.class);
        request.add("userid", user.getId());
        request.put("type", type);

        // The callback captures stepIndex, so the routing decision below uses the value passed to
        // this call even if loadPrjStep is called again before the response arrives.
        request(0, request, new MsgCallback<PrjStepModel>() {

            @Override
            protected void onSuccess(final int what, final Result<BaseMsg<PrjStepModel>> response) {
                super.onSuccess(what, response);
                // The callback runs later on response, by which time view can be null; returning
                // here keeps every view call below from throwing.
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    //获取项目发行步骤状态
                    if(stepIndex == 1){
                        view.checkApplyForStepOne(response.content.data);
                    }else if(stepIndex == 2){
                        view.checkApplyForStepTwo(response.content.data);
                    }else {
                        view.checkApplyForStepThree(response.content.data);
                    }

                }else if(!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }
            }

            @Override
            protected void onFailure(final int what, final Result<BaseMsg<PrjStepModel>> response) {
                super.onFailure(what, response);
                if(view == null){
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            // onFinish is the shared end hook after either onSuccess or onFailure, so the dialog
            // opened before the request is closed in both outcomes.
            @Override
            public void onFinish(final int what) {
                super.onFinish(what);
                if(view != null){
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * Unlike loadPrjStep there is no dialog and no toast: a missing user still gives the view an
     * empty FianceModel so it has something to render.
     */
    public void loadFinance(){
        final User user = getUser();
        if(user == null){
            view.showFinanceModel(new FianceModel());
            return;
        }
        ObjectRequest<FianceModel> request =
                new ObjectRequest<>(ApiUrls.coinDetailUrl, RequestMethod.POST, FianceModel.class);
        request.add("userid", user.getId());

        request(0, request, new MsgCallback<FianceModel>() {

            @Override
            protected void onSuccess(final int what, final Result<BaseMsg<FianceModel>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                // Non-200 responses and request failures are dropped without any view call, so the
                // previously shown finance data stays on screen.
                if(response.content.code == 200){
                    view.showFinanceModel(response.content.data);
                }
            }

            @Override
            protected void onFailure(final int what, final Result<BaseMsg<FianceModel>> response) {
                super.onFailure(what, response);

            }
        });
    }

    /**
     * Requests one page of trade orders; the page number is passed through unchanged and the page
     * size is fixed at 30, and results are appended rather than replacing earlier pages.
     */
    public void loadTradeOrders(int page){
        final User user = getUser();
        if(user == null){
            // With no user the view gets the same registerTransitionListener call that onFinish
            // makes after a real request, so the fragment ends in the same state either way.
            view.registerTransitionListener();
            return;
        }
        ObjectRequest<KolTradeOrderData> request =
                new ObjectRequest<>(ApiUrls.fameTradeLogUrl, RequestMethod.POST, KolTradeOrderData.class);
        request.add("userid", user.getId());
        request.add("page", page);
        request.add("limit", 30);

        request(0, request, new MsgCallback<KolTradeOrderData>() {

            @Override
            protected void onSuccess(final int what, final Result<BaseMsg<KolTradeOrderData>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    view.appendOrders(response.content.data);
                }
            }

            @Override
            protected void onFailure(final int what, final Result<BaseMsg<KolTradeOrderData>> response) {
                super.onFailure(what, response);

            }

            // registerTransitionListener is placed in onFinish so it runs after success and
            // failure alike, once per request.
            @Override
            public void onFinish(final int what) {
                super.onFinish(what);
                if(view != null){
                    view.registerTransitionListener();
                }
            }
        });
    }
}
