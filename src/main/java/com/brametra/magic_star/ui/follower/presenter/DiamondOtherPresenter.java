/*
 * Loads one page of liked items of type "fame", 20 per page, and hands it to DiamondOtherFragment.
 * The single request callback reacts in three ways. A response with code 200 goes to setPageData.
 * Any other code shows the server's message, if there is one. A transport failure shows the
 * generic request_fail text. When the request finishes, the view's refresh indicator is stopped
 * and its dialog dismissed. Every callback first checks that view is non-null and does nothing
 * when it is absent.
 */
package com.brametra.magic_star.ui.follower.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.twophase.model.LikedData;
import com.brametra.magic_star.ui.follower.fragment.DiamondOtherFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class DiamondOtherPresenter extends AbsPresenter<DiamondOtherFragment> {

    /**
     * The caller decides the page number, and it is sent unchanged. The page size is fixed at 20,
     * so the fragment must step page numbers to match.
     */
    public void loadLikedPage(int page){
        ObjectRequest<LikedData> request = new ObjectRequest<>(ApiUrls.listThumbsupUrl, RequestMethod.POST,LikedData.class);
        request.add("obj_type", "fame");
        request.add("page", page);
        request.add("limit", 20);

        request(0, request, new MsgCallback<LikedData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<LikedData>> result) {
                super.onSuccess(what, result);
                if(view == null){
                    return;
                }
                // Only code 200 counts as success. For any other code with an empty msg, nothing
                // is shown, although onFinish still resets the refresh state.
                if(result.content.code == 200){
                    view.setPageData(result.content.data);
                }else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<LikedData>> result) {
                super.onFailure(what, result);
                if(view != null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view != null){
                    view.refreshComplete();
                    view.dismissDialog();
                }
            }
        });

    }
}
