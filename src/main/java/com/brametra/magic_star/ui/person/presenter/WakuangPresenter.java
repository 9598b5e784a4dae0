/*
 * Loads one page of a logged-in user's mineral bonus log from one of four endpoints and hands it
 * to the WakuangFragment view. dispatchByType picks the loader from a tab type. Each loader posts
 * the page number, the user id and a fixed limit of 10 under request id 0. It passes the data to
 * onMineralDataLoaded only when the response code is 200 and a view is still attached. Every path,
 * the no-user early return included, ends in finishRefresh so the view's refresh indicator stops.
 */
package com.brametra.magic_star.ui.person.presenter;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.MineralData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.person.fragment.WakuangFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class WakuangPresenter extends AbsPresenter<WakuangFragment> {


    /**
     * Maps a type to an endpoint: 0 goes to loadSecondList, 2 to loadThirdList and 3 to
     * loadFourthList, while 1 or any other value, such as -1 or 7, falls to loadDefaultList. The
     * default label sits between the cases, but Java still matches 2 and 3 first, so type 2
     * reaches loadThirdList, not the default.
     */
    public void dispatchByType(int type, int page) {
        switch (type) {
            case 0:
                loadSecondList(page);
                break;
            default:
                loadDefaultList(page);
                break;
            case 2:
                loadThirdList(page);
                break;
            case 3:
                loadFourthList(page);
                break;
        }
    }

    public void loadDefaultList(int page) {
        User user = getUser();
        // With no logged-in user no request is sent, but the view still gets
        // finishRefresh, just as it would after a request finishes.
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.finishRefresh();
            return;
        }
        // The trade bonus log is the fallback list. page is passed through as given, and limit
        // stays at 10 on every call.
        ObjectRequest<MineralData> request = new ObjectRequest<>(ApiUrls.tradeBonusLogUrl, RequestMethod.POST,
                MineralData.class);
        request.add("page", page);
        request.add("userid", user.getId());
        request.add("limit", 10);
        request(0, request, new MsgCallback<MineralData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<MineralData>> result) {
                super.onSuccess(what, result);
                // super.onSuccess runs whatever the code is. A non-200 response leaves the shown
                // list as it was, and the view then only receives finishRefresh from onFinish.
                if (result.content.code == 200 && view != null) {
                    view.onMineralDataLoaded(result.content.data);
                }
            }

            @Override
            public void onFinish(int what) {
                // onFinish follows both success and failure, so the view gets
                // finishRefresh once per request either way; the null check covers a
                // view detached before the response.
                super.onFinish(what);
                if (view != null) {
                    view.finishRefresh();
                }
            }
        });
    }

    /**
     * Same flow as loadDefaultList but against the click bonus log; this is the loader reached by
     * type 0.
     */
    public void loadSecondList(int page) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.finishRefresh();
            return;
        }
        ObjectRequest<MineralData> request = new ObjectRequest<>(ApiUrls.clickBonusLogUrl, RequestMethod.POST,
                MineralData.class);
        request.add("page", page);
        request.add("userid", user.getId());
        request.add("limit", 10);
        request(0, request, new MsgCallback<MineralData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<MineralData>> result) {
                super.onSuccess(what, result);
                if (result.content.code == 200 && view != null) {
                    view.onMineralDataLoaded(result.content.data);
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.finishRefresh();
                }
            }
        });
    }

    public void loadThirdList(int page) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.finishRefresh();
            return;
        }
        // Reached by type 2; only the riBonusLogUrl endpoint differs from the other loaders.
        ObjectRequest<MineralData> request = new ObjectRequest<>(ApiUrls.riBonusLogUrl, RequestMethod.POST,
                MineralData.class);
        request.add("page", page);
        request.add("userid", user.getId());
        request.add("limit", 10);
        request(0, request, new MsgCallback<MineralData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<MineralData>> result) {
                super.onSuccess(what, result);
                if (result.content.code == 200 && view != null) {
                    view.onMineralDataLoaded(result.content.data);
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.finishRefresh();
                }
            }
        });
    }

    public void loadFourthList(int page) {
        User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            view.finishRefresh();
            return;
        }
        // Reached by type 3, against the hold bonus log. The parameters and callbacks match the
        // other three loaders, so a change to the page size, the fields or the 200 check has to be
        // made in all four.
        ObjectRequest<MineralData> request = new ObjectRequest<>(ApiUrls.holdBonusLogUrl, RequestMethod.POST,
                MineralData.class);
        request.add("page", page);
        request.add("userid", user.getId());
        request.add("limit", 10);
        request(0, request, new MsgCallback<MineralData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<MineralData>> result) {
                super.onSuccess(what, result);
                if (result.content.code == 200 && view != null) {
                    view.onMineralDataLoaded(result.content.data);
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.finishRefresh();
                }
            }
        });

    }
}
