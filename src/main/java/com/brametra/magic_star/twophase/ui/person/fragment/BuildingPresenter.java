/*
 * Sends the building-list request for BuildingFragment and routes the outcome back to it. A body
 * with code 200 goes to showBuildings, other codes with a message become a toast, and a failed
 * request shows a generic failure toast. onFinish closes the dialog and stops the refresh
 * animation through registerTransitionListener.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.twophase.model.BuildingPageModel;
import com.yanzhenjie.nohttp.RequestMethod;

public class BuildingPresenter extends AbsPresenter<BuildingFragment> {

    public void loadBuildings(int page, int fame_id) {
        // Posts fame_id, the page number and a fixed page size of 20 to ApiUrls.thumbsupUserUrl,
        // and expects a BuildingPageModel body.
        ObjectRequest<BuildingPageModel> request=new ObjectRequest<>(ApiUrls.thumbsupUserUrl, RequestMethod.POST,BuildingPageModel.class);
        request.add("fame_id", fame_id);
        request.add("page", page);
        request.add("limit", 20);
        request(0, request, new MsgCallback<BuildingPageModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<BuildingPageModel>> result) {
                super.onSuccess(what, result);
                // The view is checked in every callback because the fragment may have gone away
                // while the request was in flight.
                if (view == null) return;
                if (result.content.code == 200) {
                    ((BuildingFragment)view).showBuildings(result.content.data);
                } else {
                    // A non-200 body with an empty message produces no feedback.
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        ((BuildingFragment)view).showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<BuildingPageModel>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    ((BuildingFragment)view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
            @Override
            public void onFinish(int what) {
                // The cleanup runs here, so it does not depend on the response code checked in
                // onSuccess.
                super.onFinish(what);
                if (view != null) {
                    ((BuildingFragment)view).dismissDialog();
                    ((BuildingFragment)view).registerTransitionListener();
                }
            }

        });
    }

}
