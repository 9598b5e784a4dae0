/*
 * Loads the introduce-article list for a fame id into GiftIntroduceFragment and forwards thumbs-up
 * changes to it by article id. A signed-out user gets a toast and no request is sent. Otherwise,
 * code 200 fills the list, other codes show the server message if there is one, and onFinish
 * removes the transition listener.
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
import com.brametra.magic_star.twophase.model.PostingsModel;
import com.brametra.magic_star.twophase.ui.hot.fragment.GiftIntroduceFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class GiftIntroducePresenter extends BaseDianzanPresenter<GiftIntroduceFragment> {

    @Override
    public String getObjType() {
        // The inherited thumbs-up logic uses this object type for these items.
        return "article";
    }

    @Override
    public void onPraiseChanged(boolean result, int articleId) {
        // This hook identifies the changed item by article id, not by list position.
        view.updateThumbsUp(result, articleId);
    }

    public void loadGifts(int fameId) {
        if (getTwoPhaseUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            // The listener is released here because onFinish never runs when no request is sent.
            view.unregisterTransitionListener();
            return;
        }
        ListRequest<PostingsModel> request = new ListRequest<>(ApiUrls.articleIntroduceUrl, RequestMethod.POST, PostingsModel.class);
        request.add("fame_id", fameId);
        request(0, request, new MsgCallback<List<PostingsModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<PostingsModel>>> response) {
                super.onSuccess(what, response);
                if (view == null) {
                    return;
                }
                if (response.content.code == 200) {
                    view.setPostings(response.content.data);
                } else if (!TextUtils.isEmpty(response.content.msg)) {
                    view.showToast(response.content.msg);
                }
            }

            @Override
            public void onFinish(int rspCode) {
                super.onFinish(rspCode);
                if (view != null) {
                    view.unregisterTransitionListener();
                }
            }
        });
    }
}
