/*
 * Loads one page of the logged-in user's bill records and pushes the outcome into the list
 * fragment. loadBills stops early with a not-logged-in toast when there is no user; otherwise it
 * posts the user id, the coin, the page and a page size of 15. The callback shows data only for
 * code 200, toasts the server message or a generic failure otherwise, and ends the refresh in
 * onFinish, checking view for null in each case.
 */
package com.brametra.magic_star.ui.hcny.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.HcnyBillData;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.ui.hcny.fragment.HcnyAccountListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class HcnyAccountListPresenter extends AbsPresenter<HcnyAccountListFragment>{

    public void loadBills(int page){
        User user = getTwoPhaseUser();
        // No request is sent without a user, so refreshComplete is called here to end the refresh
        // state the list started.
        if(user == null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.refreshComplete();
            return;
        }
        ObjectRequest<HcnyBillData> request = new ObjectRequest<>(
                ApiUrls.myFinanceListUrl, RequestMethod.POST, HcnyBillData.class);
        request.add("user_id",user.getUser_id());
        request.add("coin","hcny");
        request.add("page",page);
        // Page size is fixed: each call asks for 15 records for the given page.
        request.add("limit",15);

        request(0, request, new MsgCallback<HcnyBillData>() {
            @Override
            protected void onSuccess(int whatCode, Result<BaseMsg<HcnyBillData>> result) {
                super.onSuccess(whatCode, result);
                // The view can be null by the time the response arrives, so each callback checks
                // it before use.
                if (view == null) {
                    return;
                }
                // Only code 200 delivers data; any other code shows the server's msg, and an empty
                // or null msg shows nothing.
                if (result.content.code == 200){
                    view.setPageData(result.content.data);
                }else{
                    if (!TextUtils.isEmpty(result.content.msg)){
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int whatCode, Result<BaseMsg<HcnyBillData>> result) {
                super.onFailure(whatCode, result);
                // Failure gives the generic request_fail text rather than anything from the
                // result.
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int whatCode) {
                super.onFinish(whatCode);
                if (view != null) {
                    view.refreshComplete();
                }
            }
        });
    }
}
