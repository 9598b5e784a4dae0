/*
 * Drives the gift detail screen: the favourite state, the kline display flag, a map of coins by
 * id, and submitting a thumbs-up. Both network methods need a logged-in user; otherwise they show
 * the un_login toast and send nothing. A successful thumbs-up refreshes the view and posts
 * MsgEvent 60 with true on the default EventBus.
 */
package com.brametra.magic_star.twophase.ui.gift.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.KolCoinModel;
import com.brametra.magic_star.model.KolSelData;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.model.config.InitConfig;
import com.brametra.magic_star.twophase.ui.gift.fragment.GiftDetailFragment;
import com.brametra.magic_star.twophase.ui.hot.presenter.BaseDetailPresenter;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GiftDetailPresenter extends BaseDetailPresenter<GiftDetailFragment> {
    @Override
    public void onFavoriteChanged(boolean hasFav) {
        // view is used without a null check, so this must only run while the view is attached.
        view.setStarred(hasFav);
    }

    public boolean isKlineEnabled() {
        InitConfig initConfig = InitConfigStore.getInstance().getInitConfig();
        // Returns false when no InitConfig has been stored; only a show_kline value of exactly 1
        // enables it.
        return initConfig != null && initConfig.getShow_kline() == 1;
    }

    public void loadKolCoins() {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        // The request carries only user_id. The response is a list of groups, each holding coin
        // models.
        ListRequest<KolSelData> request = new ListRequest<>(ApiUrls.fameCoinAllUrl, RequestMethod.POST,
                KolSelData.class);
        request.put("user_id", user.getUser_id());
        request(0, request, new MsgCallback<List<KolSelData>>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<KolSelData>>> rs) {
                super.onSuccess(what, rs);
                if (view == null) {
                    return;
                }
                BaseMsg<List<KolSelData>> msg = rs.content;
                if (msg.code == 200) {
                    List<KolSelData> datas = msg.data;
                    // Flattens every group's coins into one map by id. A duplicate id keeps the
                    // coin seen last, and a null list still delivers an empty map to the view.
                    HashMap<Integer, KolCoinModel> kolCoinMap = new HashMap<>();
                    if (datas != null) {
                        for (KolSelData kolSelData : datas) {
                            List<KolCoinModel> data = kolSelData.getData();
                            for (KolCoinModel coinModel : data) {
                                kolCoinMap.put(coinModel.getId(), coinModel);
                            }
                        }
                    }
                    if (view != null) {
                        view.setKolCoinMap(kolCoinMap);
                    }
                } else {
                    // A non-200 code with an empty message updates nothing and shows no toast.
                    if (!TextUtils.isEmpty(msg.msg)) {
                        view.showToast(msg.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<KolSelData>>> rs) {
                super.onFailure(what, rs);
            }
        });
    }

    /**
     * The user is checked for login, but the request sends only obj_id and obj_type.
     */
    public void submitFavorite(int kolId, String type) {
        User user = getTwoPhaseUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.doThumbsupUrl,
                RequestMethod.POST, String.class);
        request.add("obj_id", kolId);
        request.put("obj_type", type);
        request(0, request, new MsgCallback<String>() {

            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> rs) {
                super.onSuccess(what, rs);
                if (view == null) {
                    return;
                }
                BaseMsg<String> msg = rs.content;
                if (msg.code == 200) {
                    view.unregisterTransitionListener();  //点赞成功刷新
                    // Posts code 60 with true on the default EventBus after the view refresh.
                    EventBus.getDefault().post(new MsgEvent(60, true));
                } else {
                    if (!TextUtils.isEmpty(msg.msg)) {
                        view.showToast(msg.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> rs) {
                super.onFailure(what, rs);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);

            }
        });
    }
}
