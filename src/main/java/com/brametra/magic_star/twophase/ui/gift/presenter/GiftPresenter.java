/*
 * Asks the server for the top-level classifications and hands them to the attached GiftFragment.
 * loadClassifies builds a POST list request and passes it to the inherited request method with id
 * 0. The anonymous MsgCallback routes the reply: a 200 code shows the list, any other code shows
 * the server's message if there is one, a failure shows a generic string, and onFinish dismisses
 * the dialog. Each callback checks view for null first, because the fragment may be detached
 * before the reply arrives.
 */
package com.brametra.magic_star.twophase.ui.gift.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.List;

public class GiftPresenter extends AbsPresenter<GiftFragment> {

    public GiftPresenter() {

    }

    /**
     * 加载大分类
     */
    public void loadClassifies() {
        ListRequest<ClassifyModel> request = new ListRequest<>(ApiUrls.classifyShowUrl, RequestMethod.POST, ClassifyModel.class);
        // NoHttp's REQUEST_NETWORK_FAILED_READ_CACHE tries the network first and reads the cached
        // copy only when the network request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // Sends root_only=1 so that the list holds only the top-level classifications this method
        // loads.
        request.add("root_only", 1);
        request(0, request, new MsgCallback<List<ClassifyModel>>(){

            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<ClassifyModel>>> content) {
                super.onSuccess(what, content);
                if (view == null) {
                    return;
                }
                if (content.content.code == 200) {
                    view.showCategories(content.content.data);
                } else if (!TextUtils.isEmpty(content.content.msg)){
                    view.showToast(content.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<ClassifyModel>>> content) {
                super.onFailure(what, content);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    // The dialog is dismissed in onFinish rather than in each branch, so one place
                    // covers both the success path and the failure path.
                    view.dismissDialog();
                }
            }
        });
    }
}
