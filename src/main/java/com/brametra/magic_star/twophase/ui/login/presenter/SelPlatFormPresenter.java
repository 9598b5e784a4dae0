/*
 * Loads the platform list for SelPlatFormFragment, falling back to a cached response when the
 * network request fails. A 200 reply is stored in InitConfigStore and then given to the view.
 * Other codes toast the server message if there is one. The fragment's refresh state is ended in
 * onFinish rather than in onSuccess.
 */
package com.brametra.magic_star.twophase.ui.login.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.login.fragment.SelPlatFormFragment;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.List;

public class SelPlatFormPresenter extends AbsPresenter<SelPlatFormFragment> {

    public void loadPlatforms() {

        ListRequest<PlatFromModel> platFromRequest = new ListRequest<>(ApiUrls.platformListUrl,
                RequestMethod.POST, PlatFromModel.class);
        // REQUEST_NETWORK_FAILED_READ_CACHE asks the network first and reads the cache only when
        // that request fails.
        platFromRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, platFromRequest, new MsgCallback<List<PlatFromModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<PlatFromModel>>> response) {
                super.onSuccess(what, response);
                if (view == null) {
                    return;
                }
                if (response.content.code == 200) {
                    //存储下平台数据
                    InitConfigStore.getInstance().savePlatforms(response.content.data);
                    if (view != null) {
                        view.setListData(response.content.data);
                    }
                } else {
                    if (!TextUtils.isEmpty(response.content.msg)) {
                        view.showToast(response.content.msg);
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Ending the refresh here means it also completes when the code is not 200, a path
                // on which onSuccess never touches it.
                if (view != null) {
                    //处理下刷新事件
                    view.refreshComplete();
                }
            }
        });
    }

}
