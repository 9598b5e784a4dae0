/*
 * Fetches the recommended-card list for the success screen and hands it to SuccessPayFragment,
 * showing a loading indicator while the request runs.
 */
package com.brametra.magic_star.twophase.ui.publicUI;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.FameData;
import com.yanzhenjie.nohttp.RequestMethod;

public class SuccessPayPresenter extends AbsPresenter<SuccessPayFragment> {
    public void requestSuccessData(int kolId, int type) {
        // Shown before the request is sent and dismissed in onFinish.
        view.showDefaultLoading();

        ObjectRequest<FameData> request = new ObjectRequest<>(ApiUrls.recommendListUrl, RequestMethod.POST, FameData.class);
        // kol_id is sent only for a non-zero id, which the fragment sets only for transfers; type
        // is always sent.
        if (kolId != 0) {
            request.add("kol_id", kolId);
        }
        request.add("type", type);

        request(0, request, new MsgCallback<FameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FameData>> result) {
                super.onSuccess(what, result);
                // Each callback skips its view work when view is null, since the response can
                // arrive after the view is gone.
                if (view == null) {
                    return;
                }
                // Only code 200 shows the list; any other code shows the server message as a toast
                // when that message is non-empty, and otherwise nothing.
                if (result.content.code == 200) {
                    view.showFames(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FameData>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    // Failures show the generic request_fail string instead of any text from the
                    // server.
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissLoading();
                }
            }
        });
    }
}
