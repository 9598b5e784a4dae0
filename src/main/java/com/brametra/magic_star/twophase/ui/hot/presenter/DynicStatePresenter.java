/*
 * Loads a paged article list and a top-article list for one fame id into DynamicStateFragment, and
 * passes thumbs-up results back to it. Both loads use the inherited request helper with id 0. Each
 * callback checks view again because the fragment may detach before the reply arrives. Paged
 * loading needs a signed-in two-phase user.
 */
package com.brametra.magic_star.twophase.ui.hot.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.PostingsData;
import com.brametra.magic_star.twophase.model.PostingsModel;
import com.brametra.magic_star.twophase.ui.hot.fragment.DynamicStateFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class DynicStatePresenter extends BaseDianzanPresenter<DynamicStateFragment> {

    @Override
    public String getObjType() {
        // The inherited thumbs-up logic uses this object type, which is articles here.
        return "article";
    }

    @Override
    public void onPraiseResult(Object object, boolean result, int position) {
        // The liked object is cast to PostingsModel, so the caller must pass article models. The
        // position lets the fragment update one list row.
        if (view != null) {
            view.updateThumbsUp((PostingsModel) object, result, position);
        }
    }

    /**
     * 请求动态列表
     */
    public void loadPostings(int fameId, final int page) {
        // When no user is signed in, no request is sent. The toast and listener removal do what
        // onFinish would do, so the fragment's transition state is still released.
        if (getTwoPhaseUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.unregisterTransitionListener();
            return;
        }
        ObjectRequest<PostingsData> objectObjectRequest = new ObjectRequest<>(ApiUrls.articleListUrl, RequestMethod.POST, PostingsData.class);
        objectObjectRequest.add("fame_id", fameId);
        objectObjectRequest.add("page", page);
        // The page size is fixed at 30 items.
        objectObjectRequest.add("limit", 30);
        request(0, objectObjectRequest, new MsgCallback<PostingsData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PostingsData>> response) {
                super.onSuccess(what, response);
                if (view == null) {
                    return;
                }
                // Only code 200 counts as success. Other codes show the server's message, and an
                // empty message shows nothing.
                if (response.content.code == 200) {
                    view.onPostingsLoaded(response.content.data);
                } else if (!TextUtils.isEmpty(response.content.msg))
                {
                    view.showToast(response.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PostingsData>> response) {
                super.onFailure(what, response);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int rspCode) {
                super.onFinish(rspCode);
                if (view != null) {
                    // This runs after both success and failure, so the transition listener is
                    // removed once per request.
                    view.unregisterTransitionListener();
                }
            }
        });
    }

    public void loadPostingModels(int fame_id) {
        // Fetches the top articles for the fame id as a list, with no login check and no page
        // parameter.
        ListRequest<PostingsModel> postingsModelListRequest = new ListRequest<>(ApiUrls.articleTopUrl, RequestMethod.POST, PostingsModel.class);
        postingsModelListRequest.add("fame_id",fame_id);
        request(0, postingsModelListRequest, new MsgCallback<List<PostingsModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<PostingsModel>>> response) {
                super.onSuccess(what, response);
                if (view == null) {
                    return;
                }
                // Non-200 replies and failures change nothing on screen, and no onFinish override
                // removes the transition listener for this load.
                if (response.content.code == 200) {
                    view.updatePostings(response.content.data);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<PostingsModel>>> response) {
                super.onFailure(what, response);
            }
        });
    }

}
