/*
 * Loads one page of income log entries for a coin id and hands the FreezeData result to
 * WalletShouyiListFragment. Login is checked with getUser(), but the request carries only coin_id,
 * page and limit, no user id. Pages hold 30 entries. registerTransitionListener ends every path,
 * including the not-logged-in return, so the view gets the same closing call whether or not a
 * request was sent.
 */
package com.brametra.magic_star.ui.wallet.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.FreezeData;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.wallet.fragment.WalletShouyiListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class WalletSouyiListPresenter extends AbsPresenter<WalletShouyiListFragment>{

    /**
     * @param moneyType coinId
     */
    public void loadFreezeList(int moneyType, int page){
        // The user object is not kept; this check only decides whether a request is sent at all.
        if(getUser() == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.registerTransitionListener();
            return;
        }
        ObjectRequest<FreezeData> objectRequest = new ObjectRequest<>(ApiUrls.fameTradeLogIncomeUrl, RequestMethod.POST, FreezeData.class);
        // moneyType is sent as "coin_id" unchanged; page is passed through as given and limit
        // fixed at 30, the same page size as WalletKolPresenter.loadTradeOrders.
        objectRequest.add("coin_id", moneyType);
        objectRequest.add("page", page);
        objectRequest.add("limit", 30);

        request(0, objectRequest, new MsgCallback<FreezeData>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<FreezeData>> response) {
                super.onSuccess(what, response);
                if(view == null){
                    return;
                }
                if(response.content.code == 200){
                    // On 200 the whole FreezeData page is passed to the view; on another code the
                    // server message is shown only if non-empty.
                    view.showFreezeList(response.content.data);

                }else if(!TextUtils.isEmpty(response.content.msg)){
                    view.showToast(response.content.msg);
                }

            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FreezeData>> response) {
                super.onFailure(what, response);
                if (view == null) {
                    return;
                }
                view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
            }

            // onFinish runs after success or failure, so registerTransitionListener is called once
            // per request in either outcome, after any toast.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view == null) {
                    return;
                }
                view.registerTransitionListener();
            }
        });
    }

}
