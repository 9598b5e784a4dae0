/*
 * Fetches one page of a goods-specific list for HomePageFragment by POSTing the goods id, the page
 * number and a fixed page size of 20, then passes the reply back to the fragment. A loadType of 0
 * marks a blocking load: a dialog is shown before the request and dismissed in onFinish. Other
 * loadType values only end the list's load state. Each callback checks the inherited view for
 * null, because it may be gone by the time the reply arrives.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.FindListModel;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

public class HomePagePresenter extends AbsPresenter<HomePageFragment> {

    public void requestList(int goods_id,int page, final int loadType) {
        if(loadType == 0){
            view.showDialog("");
        }
        ObjectRequest<FindListModel> objectRequest = new ObjectRequest<>(ApiUrls.fameByGoodsUrl,RequestMethod.POST, FindListModel.class);
        objectRequest.add("goods_id",goods_id);
        objectRequest.add("page", page);
        objectRequest.add("limit", 20);

        // Only page 1 falls back to the cached reply when the network fails, so the first screen
        // can still fill offline; later pages always go to the network.
        if (page == 1)
            objectRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, objectRequest, new MsgCallback<FindListModel>() {

            @Override
            protected void onSuccess(int i, Result<BaseMsg<FindListModel>> result) {
                super.onSuccess(i, result);
                if (view == null) return;
                // A code of 200 delivers the list; any other code shows the server message, and
                // shows nothing when that message is empty.
                if (result.content.code == 200) {
                    view.showList(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int responseCode, Result<BaseMsg<FindListModel>> result) {
                super.onFailure(responseCode, result);
                if (view != null) {
                    // Network or transport failures get a generic localized message instead of the
                    // server text.
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int i) {
                // Runs after success or failure, so finishLoad always resets the refresh or
                // load-more state, and the dialog opened for loadType 0 is closed.
                super.onFinish(i);
                if (view != null) {
                    view.finishLoad();
                    if(loadType == 0)
                        view.dismissDialog();
                }
            }
        });
    }
}
