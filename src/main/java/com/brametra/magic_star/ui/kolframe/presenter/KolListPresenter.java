/*
 * Loads one page of the KOL fame list for a sort type and passes the KolFameData to the fragment.
 * The callback shows the server message on codes other than 200 and a generic failure text on
 * network errors. It always stops the list's refresh indicator when the request ends, so a failed
 * page load does not leave the spinner running.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.KolFameData;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolframe.fragment.KolListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class KolListPresenter extends AbsPresenter<KolListFragment> {

    /**
     * page and sortType are sent as given; the page size is fixed by the limit below.
     */
    public void loadKolList(int sortType, int page) {
        ObjectRequest<KolFameData> request = new ObjectRequest<>(ApiUrls.fameListUrl, RequestMethod.POST,
                KolFameData.class);
        request.add("sort_type", sortType);
        request.add("page", page);
        // Fixed page size of 10; the fragment's paging works in steps of this size.
        request.add("limit", 10);
        request(0, request, new MsgCallback<KolFameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<KolFameData>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                if (result.content.code == 200) {
                    view.showFameList(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<KolFameData>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            // Runs after both success and failure, so stopRefresh is reached on every outcome
            // while the view is attached.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.stopRefresh();
                }
            }
        });
    }
}
