/*
 * Fetches one page of all tags, 50 per page, for a tag-selection fragment and hands the page data
 * to it on code 200. Error codes that carry a message become a toast, failed requests show the
 * generic failure text, and the view's refresh stops in onFinish whatever the outcome. Each
 * callback checks the view first because the reply may arrive after the fragment has gone.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.TagData;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolframe.fragment.KolSelTagFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class KolSelTagPresenter extends AbsPresenter<KolSelTagFragment> {
    /**
     * Uses the same endpoint and page size as KolSelTag1Presenter.loadTags; only the view method
     * that receives the data differs.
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
                    view.onTagDataLoaded(result.content.data);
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
                    view.stopRefresh();
                }
            }
        });
    }
}
