/*
 * Shows a project's notices in a nested list inside a lazily loaded page, with a footer that opens
 * the full notice history. The adapter and list are set up on first load. Page 1 of the notices is
 * requested on first load, each time the page becomes visible, on an event bus message and when
 * setApplyId changes the id; the presenter answers through onNoticeLoaded. Whether the history
 * opens depends on the signed-in user and on which fragment hosts this one.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.NoticeData;
import com.brametra.magic_star.model.NoticeModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.fragment.NoticeHistoryFragment;
import com.brametra.magic_star.ui.kolframe.fragment.KolDetailFragment;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.project.adapter.NoticeListAdapter;
import com.brametra.magic_star.ui.project.presenter.KolNoticePresenter;
import com.brametra.magic_star.widgets.NestedListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class KolNoticeFragment extends AbsLazyFragment<KolNoticePresenter> {
    @BindView(R.id.listView)
    NestedListView listView;

    private int applyId = 0;

    /**
     * Read from the arguments, defaulting to true, and passed on to the history screen unchanged.
     */
    private boolean editable = true;

    private NoticeListAdapter noticeAdapter;

    /**
     * Built once and reused, so adding and removing always refer to the same view.
     */
    private View footerView;

    private List<NoticeModel> noticeList = new ArrayList<>();

    public static KolNoticeFragment newInstance(int applyId, boolean editabel) {
        final Bundle args = new Bundle();
        final KolNoticeFragment fragment = new KolNoticeFragment();
        args.putInt("EXTRA_PRJ_APPLYID", applyId);
        args.putBoolean("EXTRA_PRJ_EDITABLE", editabel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyLoad() {
        noticeAdapter = new NoticeListAdapter(context, noticeList);
        // The footer is added before setAdapter, since ListView on older Android releases needs
        // footers added first.
        listView.addFooterView(unregisterTransitionListener());
        listView.setAdapter(noticeAdapter);

        presenter.loadNotices(applyId, 1);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Any row tap opens the history, the same as tapping the footer.
                openNoticeHistory();
            }
        });
    }

    @Override
    public void onFragmentVisible() {
        presenter.loadNotices(applyId, 1);
    }

    @Override
    public void onFragmentInvisible() {

    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        final Bundle args = getArguments();
        if (args != null) {
            applyId = args.getInt("EXTRA_PRJ_APPLYID", 0);
            editable = args.getBoolean("EXTRA_PRJ_EDITABLE", true);
        }
    }

    /**
     * 接收eventBus消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msg) {
        switch (msg.code) {
            case 7:
                // Other codes are ignored.
                presenter.loadNotices(applyId, 1);
                break;
            default:
        }
    }

    private View unregisterTransitionListener() {
        if (footerView == null) {
            // Inflated without a parent, since the list attaches it as a footer.
            footerView = getLayoutInflater().inflate(R.layout.item_foot_more, null);
            footerView.setOnClickListener(new ViewClickGuard(activity) {
                @Override
                public void handleClick(View v) {
                    openNoticeHistory();
                }
            });
        }
        return footerView;
    }

    private void openNoticeHistory() {
        User user = UserManager.getInstance().getUser();
        // The history opens only for a user for whom checkIsKol returns true and whose fame_id
        // equals this applyId; for anyone else, taps do nothing.
        if (user != null && user.checkIsKol() && user.getFame_id() == applyId) {//如果是kol本人
            // The history is started from the parent fragment. Under KolProjectPreFragment its
            // swipe is disabled, under KolDetailFragment it is enabled, and under any other parent
            // nothing opens.
            if (getParentFragment() instanceof KolProjectPreFragment) {
                NoticeHistoryFragment fragment = NoticeHistoryFragment.newInstance(applyId, editable);
                fragment.setSwipeEnabled(false);
                ((KolProjectPreFragment) getParentFragment()).start(fragment);
            } else if (getParentFragment() instanceof KolDetailFragment) {
                NoticeHistoryFragment fragment = NoticeHistoryFragment.newInstance(applyId, editable);
                fragment.setSwipeEnabled(true);
                ((KolDetailFragment) getParentFragment()).start(fragment);
            }
        }
    }

    /**
     * Replaces the whole list on every load. The footer appears only when there are no notices,
     * and it is removed before being added again so it is never added twice.
     */
    public void onNoticeLoaded(NoticeData noticeData) {
        noticeList.clear();
        // A null or empty notice list leaves noticeList empty, which keeps the footer shown.
        if (noticeData.getNotice() != null && noticeData.getNotice().size() > 0) {
            noticeList.addAll(noticeData.getNotice());
        }
        noticeAdapter.notifyDataSetChanged();

        if (noticeList.size() == 0) {
            listView.removeFooterView(unregisterTransitionListener());
            listView.addFooterView(unregisterTransitionListener());
        } else {
            listView.removeFooterView(unregisterTransitionListener());
        }
    }

    public void setApplyId(int applyId) {
        this.applyId = applyId;
        // Before onLazyLoad has built the adapter, only the id is stored, and the first load then
        // uses it.
        if (noticeAdapter == null) {
            return;
        }
        presenter.loadNotices(applyId, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_kol_notice;
    }
}
