/*
 * Loads tag pages for a tag-picking fragment and fetches the tags already attached to a given fame
 * id, so the fragment can set its selection from them. loadTags asks for pages of up to 50 tags
 * and always ends by telling the view its refresh is complete. loadFameTags returns a list and
 * acts only on code 200. Its error codes and failures produce no message to the user.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.TagData;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolframe.fragment.KolSelTag1Fragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class KolSelTag1Presenter extends AbsPresenter<KolSelTag1Fragment> {
    /**
     * The page number is sent unchanged, with the page size fixed at 50.
     */
    public void loadTags(int page) {
        ObjectRequest<TagData> request = new ObjectRequest<>(ApiUrls.allTagsUrl, RequestMethod.POST,
                TagData.class);
        request.add("page", page);
        request.add("limit", 50);
        request(0, request, new MsgCallback<TagData>() {
            @Override
            protected void onSuccess(int requestId, Result<BaseMsg<TagData>> result) {
                super.onSuccess(requestId, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    view.setPageData(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int requestId, Result<BaseMsg<TagData>> result) {
                super.onFailure(requestId, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int requestId) {
                super.onFinish(requestId);
                if (view != null) {
                    // Called from onFinish so the refresh indicator stops whether the page loaded,
                    // returned an error code or failed.
                    view.refreshComplete();
                }
            }
        });
    }

    public void loadFameTags(int fameId) {
        // An id of 0 is treated as no fame chosen, so no request is sent and the view is left
        // untouched.
        if (fameId == 0) return;
        ListRequest<TagModel> listRequest = new ListRequest<TagModel>(ApiUrls.fameTagsUrl, RequestMethod.POST,
                TagModel.class);
        listRequest.add("fame_id", fameId);
        request(0, listRequest, new MsgCallback<List<TagModel>>() {
            @Override
            protected void onSuccess(int requestId, Result<BaseMsg<List<TagModel>>> result) {
                super.onSuccess(requestId, result);
                if (view == null) return;
                if (result.content.code == 200) {
                    // Only a 200 reply reaches the view; onFailure is not overridden here, so a
                    // failed request leaves the fragment's selection as it was.
                    view.resetSelection(result.content.data);
                }
            }
        });
    }
}
