/*
 * Drives the detail screen for one KOL entry. It builds the tab titles, loads the project detail,
 * reads and toggles the favorite and like states, loads notices and a related KOL list, and logs a
 * visit. Each network method builds a POST request and hands it to the inherited request call. Its
 * callback returns early when the view has been detached and acts on code 200; most of them show
 * the server message on other codes. Favorite and like changes are also posted as MsgEvent objects
 * on the default EventBus, while the status checks write straight to the view. formatLeftTime is a
 * local countdown calculation that sends no request.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.kolframe.fragment.KolDetailFragment;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KolDetailPresenter extends AbsPresenter<KolDetailFragment> {
    /**
     * Tab title string ids, in tab order; getTabTitles resolves them in this order, so reordering
     * here reorders the tabs.
     */
    private int[] tabTitleIds = new int[]{R.string.hangqing, R.string.consult, R.string.brief, R.string.contact,
            R.string.tuijian};

    /**
     * Resolves each id through the fragment, so it must only be called while the view is attached,
     * since view is dereferenced without a null check.
     */
    public List<String> getTabTitles() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabTitleIds.length; i++) {
            titles.add(view.getString(tabTitleIds[i]));
        }
        return titles;
    }

    /**
     * With isRefresh true a full loading dialog is shown and later dismissed. In both cases
     * finishRefresh runs in onFinish, so a pull-to-refresh spinner is always stopped.
     */
    public void loadProjectDetail(final int applyId, final boolean isRefresh) {
        if (isRefresh) {
            view.showDefaultLoading();
        }
        ObjectRequest<ProjModel> request = new ObjectRequest<>(ApiUrls.fameInfoUrl, RequestMethod.POST,
                ProjModel.class);
        request.add("apply_id", applyId);
        request.addString("region", "86");
        request(0, request, new MsgCallback<ProjModel>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<ProjModel>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // The request's apply_id is written back into the returned model before
                    // binding, so the view sees the id it asked for even if the payload does not
                    // carry it.
                    result.content.data.setId(applyId);
                    view.bindProject(result.content.data);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<ProjModel>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    if (isRefresh) {
                        view.dismissLoading();
                    }
                    view.finishRefresh();
                }
            }
        });
    }

    /**
     * Returns a label and a countdown text; values[0] starts as the default label and is only
     * swapped in the first branch below. All times are epoch seconds, and endTime 0 means the end
     * time is unknown.
     */
    public String[] formatLeftTime(long endTime, long endRecallTime) throws ParseException {
        String[] values = new String[2];
        values[0] = MyApplication.getAppContext().getString(R.string.time_left_huishou);
        if (endTime == 0) {
            values[1] = MyApplication.getAppContext().getString(R.string.unknown_info);
        } else {
            long now = System.currentTimeMillis() / 1000;
            // Between endTime and endRecallTime the label changes and the countdown runs to
            // endRecallTime as passed in.
            if (endTime < now && now < endRecallTime) {
                values[0] = MyApplication.getAppContext().getString(R.string.time_left_endhuishou);
            } else if (now > endRecallTime) {
                endRecallTime = endTime + 24 * 60 * 60;
            } else {
                endRecallTime = endTime;
            }

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The target is formatted and parsed back with the yyyy-MM-dd HH:mm:ss pattern. A
            // formatter output that does not match this pattern throws the ParseException declared
            // by the method.
            Date endDate = sdf.parse(DateFormatUtils.formatDateTimeSeconds(new Date(endRecallTime * 1000)));
            Date nowDate = new Date();

            long diff = endDate.getTime() - nowDate.getTime();//这样得到的差值是毫秒级别
            // Splits the millisecond gap into whole units. For example, diff 90061000 gives 1 day,
            // leaving 3661000, then 1 hour, leaving 61000, then 1 minute and 1 second. A target
            // already in the past gives a negative diff, and integer division then makes every
            // part zero or negative.
            long days = diff / (1000 * 60 * 60 * 24);
            long hours = (diff - days * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
            long minutes = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60);
            long second = (diff - days * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60))
                    / 1000;
            values[1] = MyApplication.getAppContext().getString(R.string.left_time, String.valueOf(days),
                    String.valueOf(hours), String.valueOf(minutes), String.valueOf(second));
        }
        return values;
    }


    /**
     * Adds the entry to the user's favorites with obj_type 1. A missing user gets a login toast
     * and no request; otherwise a loading dialog covers the call until onFinish.
     */
    public void favorKol(int kolId) {
        final User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDefaultLoading();
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.favoritesAddUrl, RequestMethod.POST,
                String.class);
        request.add("obj_id", kolId);
        request.add("user_id", user.getId());
        request.add("obj_type", 1);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    EventBus.getDefault().post(new MsgEvent(26, true));
                    // On success the star is not set directly here; the fragment's transition
                    // listener is unregistered, and the true state travels through the EventBus
                    // event posted above.
                    view.unregisterTransitionListener();
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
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

    /**
     * Mirror of favorKol against the remove endpoint. On success it posts the same event tag with
     * false and clears the star on this view directly.
     */
    public void unfavorKol(int kolId) {
        final User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDefaultLoading();
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.favoritesRemoveUrl, RequestMethod.POST,
                String.class);
        request.add("obj_id", kolId);
        request.add("user_id", user.getId());
        request.add("obj_type", 1);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    EventBus.getDefault().post(new MsgEvent(26, false));
                    view.setStarState(false);
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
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

    /**
     * Reads whether the user has favorited the entry. It skips silently when no user is logged in
     * and shows no loading dialog.
     */
    public void loadFavoriteStatus(int kolId) {
        final User user = getUser();
        if (user == null) {
            return;
        }
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.favoritesCheckUrl, RequestMethod.POST,
                String.class);
        request.add("obj_id", kolId);
        request.add("user_id", user.getId());
        request.add("obj_type", 1);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(result.content.data);
                    int status = jsonObject.getIntValue("status");
                    // fastjson's getIntValue returns 0 for a missing status, so anything but an
                    // explicit 1 shows the star as off.
                    if (status == 1) {
                        view.setStarState(true);
                    } else {
                        view.setStarState(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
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

    /**
     * Sends a like for the entry. On success it posts the entry id in a MsgEvent tagged 40 and
     * changes no view state itself.
     */
    public void likeKol(final int kolId) {
        final User user = getUser();
        if (user == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        view.showDefaultLoading();
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.doLikeUrl, RequestMethod.POST,
                String.class);
        request.add("liked_id", kolId);
        request.add("userid", user.getId());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    EventBus.getDefault().post(new MsgEvent(40, kolId));
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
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

    /**
     * Same shape as loadFavoriteStatus but against the liked endpoint, driving the diamond icon;
     * it has no onFinish override and shows no loading dialog.
     */
    public void loadLikeStatus(int kolId) {
        final User user = getUser();
        if (user == null) {
            return;
        }
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.isLikedUrl, RequestMethod.POST,
                String.class);
        request.add("liked_id", kolId);
        request.add("userid", user.getId());
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    JSONObject jsonObject = JSONObject.parseObject(result.content.data);
                    int status = jsonObject.getIntValue("status");
                    if (status == 1) {
                        view.setDiamondState(true);
                    } else {
                        view.setDiamondState(false);
                    }
                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        view.showToast(result.content.msg);
                    }
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
        });
    }

    /**
     * The reply is a list of JSON strings. The msg field of each is collected, and an empty list
     * is set even when data is null, so the view always receives a list on code 200.
     */
    public void loadCoinComments(int kolId) {
        ListRequest<String> request = new ListRequest<>(ApiUrls.legacyNoticeAltUrl, RequestMethod.POST,
                String.class);
        request.add("coin_id", kolId);
        request(0, request, new MsgCallback<List<String>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<String>>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                if (result.content.code == 200) {
                    List<String> notices = new ArrayList<>();
                    if (result.content.data != null) {
                        for (String item : result.content.data) {
                            JSONObject jsonObject = JSONObject.parseObject(item);
                            // getString gives null for an item without msg, and that null is added
                            // to the list as is.
                            String notice = jsonObject.getString("msg");
                            notices.add(notice);
                        }
                    }
                    view.setNotices(notices);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<String>>> result) {
                super.onFailure(what, result);
            }
        });
    }

    /**
     * Logs a visit of type 10 for the logged-in user; with no user nothing is sent.
     */
    public void recordView(int kolId) {
        User user = getUser();
        if (user == null) {
            return;
        }
        ObjectRequest<String> request = new ObjectRequest<>(ApiUrls.visitLogAddUrl, RequestMethod.POST,
                String.class);
        request.add("obj_id", kolId);
        request.add("userid", user.getId());
        request.add("type", 10);
        request(0, request, new MsgCallback<String>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                // The visit is only recorded; the result code is not acted on.
                int code = result.content.code;
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
            }
        });
    }

    /**
     * Same request as DealSuccesPresenter.loadFameList. isChanged marks a user-requested batch
     * change, which adds a loading dialog and a prompt toast on success.
     */
    public void loadFameKols(int fameId, int limit, final boolean isChanged) {
        if (isChanged) {
            view.showDefaultLoading();
        }
        ListRequest<KolFameModel> request = new ListRequest<>(ApiUrls.fameTagRelationsUrl, RequestMethod.POST,
                KolFameModel.class);
        request.add("fame_id", fameId);
        request.add("limit", limit);
        request(0, request, new MsgCallback<List<KolFameModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<KolFameModel>>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }

                if (result.content.code == 200) {
                    view.setLinkList(result.content.data);
                    if (isChanged) {
                        view.showToast(MyApplication.getAppContext().getString(R.string.change_batch_kols_prompt));
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // The dialog is dismissed only when isChanged opened one, keeping silent initial
                // loads from closing a dialog owned by another call.
                if (isChanged) {
                    if (view != null) {
                        view.dismissLoading();
                    }
                }
            }
        });
    }
}
