/*
 * Loads one page of the ranking from a given URL and delivers it to the attached RankTabFragment.
 * Success hands the data to showRanking or shows the server message; failure shows a network error
 * toast. onFinish then ends the view's loading state and, when one was shown, its dialog, so the
 * load-more footer stops after errors too.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Ranking;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.RankingModel;
import com.yanzhenjie.nohttp.RequestMethod;

public class RankingPresenter extends AbsPresenter<RankTabFragment> {

    /**
     * needShowPro is a flag: any non-zero value shows a dialog here and dismisses it in onFinish.
     * The page number is sent as the POST parameter "page".
     */
    public void loadRanking(String url, final int page, final int needShowPro) {
        if (needShowPro!=0){
            view.showDialog("");
        }
        ObjectRequest<RankingModel> request = new ObjectRequest<>(url, RequestMethod.POST, RankingModel.class);
        request.add("page",page);
        request(0,
                request,
                new MsgCallback<RankingModel>() {
                    @Override
                    protected void onSuccess(int what, Result<BaseMsg<RankingModel>> result) {
                        super.onSuccess(what, result);
                        // view is checked in each callback because the fragment may have detached
                        // while the request ran.
                        if (view == null) return;
                        // Only code 200 counts as data; other codes show the server message when
                        // there is one and leave the list alone.
                        if (result.content.code == 200) {
                            view.showRanking(result.content.data);
                        } else if (!TextUtils.isEmpty(result.content.msg)) {
                            view.showToast(result.content.msg);
                        }

                    }

                    @Override
                    protected void onFailure(int what, Result<BaseMsg<RankingModel>> result) {
                        super.onFailure(what, result);
                        if (view != null)
                            view.showToast(MyApplication.getAppContext().getString(R.string.net_error));
                    }

                    @Override
                    public void onFinish(int what) {
                        super.onFinish(what);
                        if (view == null) return;
                        view.unregisterTransitionListener();
                        if (needShowPro!=0){
                            view.dismissDialog();
                        }
                    }
                });
    }

}
