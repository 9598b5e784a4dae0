/*
 * Sends the two network calls behind the search screen and reports back to the attached
 * NewSearchFragment: a suggestion lookup for typed text, and a full search whose result opens the
 * results screen. Both use request code 0 and the same response handling. Code 200 passes the data
 * to the view, any other code shows the server message if there is one, and a transport failure
 * shows a generic failure string. Each callback checks view for null first, because the fragment
 * may be gone when a response arrives.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Search;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.model.NewSearchModel;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.List;

public class SearchPresenter extends AbsPresenter<NewSearchFragment> {

    /* 联想搜索 */
    public void searchSuggestions(String name) {
        // The typed text goes in the str field; each text change that leaves non-blank input sends
        // one of these requests.
        ListRequest<NewSearchModel> request = new ListRequest<>(ApiUrls.namePatternUrl, RequestMethod.POST, NewSearchModel.class);
        request.add("str", name);
        request(0, request, new MsgCallback<List<NewSearchModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<NewSearchModel>>> result) {
                super.onSuccess(what, result);
                // Stops here once the view is detached, so a late response touches no UI.
                if (view == null) return;

                if (result.content.code == 200) {
                    view.showSearchResults(result.content.data);
                }else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<NewSearchModel>>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {

                }
            }
        });
    }

    /* 搜索请求 */
    public void requestFames(int platfrom_id , int classify_id, String name, int page) {
        ObjectRequest<FameData> objectRequest = new ObjectRequest<>(ApiUrls.fameNewListUrl, RequestMethod.POST, FameData.class);
        objectRequest.add("platfrom_id", platfrom_id);
        objectRequest.add("classify_id", classify_id);
        objectRequest.add("search", name);
        objectRequest.add("page", page);
        // Fixed page size of 10 results.
        objectRequest.add("limit", 10);
        // The cache fallback applies only to the unfiltered first page. Example: requestFames(0,
        // 0, "", 1) may read the cache if the network fails, while requestFames(0, 0, "ab", 1)
        // never does.
        if (page == 1 && platfrom_id == 0 && classify_id == 0 && TextUtils.isEmpty(name)){
            objectRequest.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        }
        request(0, objectRequest, new MsgCallback<FameData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<FameData>> result) {
                super.onSuccess(what, result);
                if (view == null) return;

                if (result.content.code == 200) {
                    // A successful search opens the results screen and finishes the host activity,
                    // both through the fragment.
                    view.openClassify(result.content.data);
                }else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<FameData>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    // Closes the dialog that doSearch opened.
                    view.dismissDialog();
                }
            }
        });
    }

}
