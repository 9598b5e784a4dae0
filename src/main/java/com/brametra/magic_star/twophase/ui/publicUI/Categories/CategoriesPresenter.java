/*
 * Loads the full category list for AllCategoriesFragment in one POST request, with no parameters
 * and no paging. A response with code 200 goes to setCategories. Any other code shows the server
 * message if there is one, and a network failure shows a generic message. onFinish closes the
 * dialog the fragment opened before calling loadCategories.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Categories;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.twophase.model.AllCategoriesModel;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class CategoriesPresenter extends AbsPresenter<AllCategoriesFragment> {

    public void loadCategories() {
        ListRequest<AllCategoriesModel> request = new ListRequest<>(
                ApiUrls.classifyShowUrl, RequestMethod.POST, AllCategoriesModel.class);
        request(0, request, new MsgCallback<List<AllCategoriesModel>>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<AllCategoriesModel>>> result) {
                super.onSuccess(what, result);
                // The view can be gone by the time the response arrives; the callback then does
                // nothing.
                if (view == null) {
                    return;
                }
                // Data may still be null or empty here; setCategories ignores such a result.
                if (result.content.code == 200) {
                    view.setCategories(result.content.data);
                }
                else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<AllCategoriesModel>>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                // Called for both success and failure, so the dialog from
                // AllCategoriesFragment.initialize is always closed.
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

}
