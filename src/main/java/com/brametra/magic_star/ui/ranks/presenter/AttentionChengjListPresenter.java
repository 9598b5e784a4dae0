/*
 * Loads the logged-in user's coin list from myCoinListUrl, hands it to
 * AttentionChengjListFragment, and separately sums the item incomes on a background executor,
 * broadcasting the total over EventBus. The request goes through AbsPresenter.request with a
 * MsgCallback whose success, failure and finish hooks each check that the view is still attached
 * before touching it. The fragment's refresh state is ended either right away when no user is
 * logged in or from onFinish once the request completes.
 */
package com.brametra.magic_star.ui.ranks.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.CoinChiyouModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.ui.ranks.fragment.AttentionChengjListFragment;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AttentionChengjListPresenter extends AbsPresenter<AttentionChengjListFragment> {

    /**
     * Call only with the view attached, because the not-logged-in branch uses view without a null
     * check.
     */
    public void loadCoinList() {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            // No request follows this branch, so there is no onFinish to end the refresh and it
            // must be done here.
            view.refreshComplete();
            return;
        }
        ListRequest<CoinChiyouModel> request = new ListRequest<>(ApiUrls.myCoinListUrl, RequestMethod.POST, CoinChiyouModel.class);
        request.put("userid", user.getId());
        // With NoHttp's REQUEST_NETWORK_FAILED_READ_CACHE the network is tried first, and a cached
        // copy is served only if that request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, request, new MsgCallback<List<CoinChiyouModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<CoinChiyouModel>>> result) {
                super.onSuccess(what, result);
                if (view == null) return;
                // Only code 200 counts as success; any other code shows the server message when it
                // is non-empty and otherwise shows nothing.
                if (result.content.code == 200) {
                    view.setListData(result.content.data);
                    // The total is computed from the same list that was just given to the view.
                    postTotalIncome(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<CoinChiyouModel>>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.refreshComplete();
                }
            }
        });
    }

    /**
     * The summing runs on TaskExecutorHolder's executor, and the event is posted from that thread,
     * so subscribers receive it there unless their EventBus thread mode says otherwise.
     */
    private void postTotalIncome(final List<CoinChiyouModel> items) {
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                double totalIncome = 0d;
                // A null or empty list leaves the total at 0, which is still posted.
                if (items != null) {
                    for (CoinChiyouModel item : items) {
                        totalIncome = NumberUtils.add2(totalIncome, NumberUtils.toPlainDouble(item.getIncome()));
                    }
                }
                // Posts event code 41 with the summed total as a double.
                EventBus.getDefault().post(new MsgEvent(41, totalIncome));
            }
        });
    }

}
