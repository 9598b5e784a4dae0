/*
 * Loads and edits the list of stars the session user follows, for HotStarFragment.
 * loadAttentionStars requests one page of up to ten entries and hands the data to setPageData.
 * onFavoriteResult, an override of BaseDetailPresenter, removes the row at the given position. The
 * refresh indicator is ended on the no-user path, in onFailure and in onFinish.
 */
package com.brametra.magic_star.twophase.ui.person.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.AttentionFameData;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.hot.presenter.BaseDetailPresenter;
import com.brametra.magic_star.twophase.ui.person.fragment.HotStarFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class HotStarPresenter extends BaseDetailPresenter<HotStarFragment> {


    @Override
    public void onFavoriteResult(boolean isAttenion, int position) {
        if(view!=null) {
            view.removeItem(position);
        }
    }

    public void loadAttentionStars(int page) {
        User user=getTwoPhaseUser();
        // With no session user, a toast is shown and the refresh ended before any request is
        // built; view is used here without a null check.
        if(user==null){
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.refreshComplete();
            return;
        }
        ObjectRequest<AttentionFameData> request = new ObjectRequest<>(ApiUrls.favoritesAllUrl, RequestMethod.POST, AttentionFameData.class);
        request.put("userid", user.getUser_id());
        request.put("page", page);
        // Each request asks for at most 10 entries; page is sent exactly as the caller gave it, so
        // the caller owns the page counting.
        request.put("limit", 10);
        request(0, request, new MsgCallback<AttentionFameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<AttentionFameData>> result) {
                super.onSuccess(what, result);
                if(view==null){
                    return;
                }
                if(result.content.code==200){
                    // Only a 200 reply hands data to the fragment; other codes show the server msg
                    // when it is not empty and leave setPageData uncalled.
                    view.setPageData(result.content.data);
                }else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<AttentionFameData>> result) {
                super.onFailure(what, result);
                if(view!=null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                    // refreshComplete runs here and again in onFinish, so one failed request can
                    // end the refresh twice.
                    view.refreshComplete();
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view!=null) {
                    view.refreshComplete();
                    view.dismissDialog();
                }
            }
        });
    }
}
