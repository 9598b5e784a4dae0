/*
 * Lists a project's notices page by page and opens them in NoticeAddFragment. onViewInit reads the
 * arguments. initialize leaves when the frame id is 0 and otherwise sets an empty view, and
 * loadPage asks the presenter for each page of that project. Tapping an item opens it read-only,
 * and the toolbar's add action opens a blank editable form. Event code 7 from that form reloads
 * the first page.
 */
package com.brametra.magic_star.ui.auth.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.NoticeData;
import com.brametra.magic_star.model.NoticeModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.auth.adapter.NoticeHistoryAdapter;
import com.brametra.magic_star.ui.auth.presenter.NoticeHistoryPresenter;
import com.brametra.magic_star.ui.common.BaseListPageFragment;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import debug.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 历史项目发布公告首页
 */

public class NoticeHistoryFragment extends BaseListPageFragment<NoticeHistoryPresenter,NoticeData> {

    /**
     * The adapter's first list; setPageData gives the adapter new lists, so clicks read the item
     * from the adapter.
     */
    private List<NoticeModel> notices = new ArrayList<>();
    /**
     * 项目frameID
     */
    private int frameId =0;
    //是否显示新增按钮 默认为显示
    private boolean editable = true;

    /**
     * frameId goes under EXTRA_FRAMEID_KEY and editable under EXTRA_PRJ_EDITABLE; onViewInit reads
     * both back, with 0 and true as defaults.
     */
    public static NoticeHistoryFragment newInstance(int frameid,boolean editable) {
        Bundle args = new Bundle();
        NoticeHistoryFragment fragment = new NoticeHistoryFragment();
        args.putInt("EXTRA_FRAMEID_KEY", frameid);
        args.putBoolean("EXTRA_PRJ_EDITABLE", editable);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 默认可编辑
     */
    public static NoticeHistoryFragment newEditableInstance(int frameid){
        return NoticeHistoryFragment.newInstance(frameid,true);
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar headView = (SimToolbar) toolbar;
        // When not editable, no add action is set up, so the list can only be viewed.
        if(editable) {
            headView.getCusRightTv().setTextColor(ContextCompat.getColor(context,R.color.color_3c69c1));
            headView.setCusRightText(getString(R.string.add));
            headView.getCusRightRl().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new form is always editable and takes this list's swipe setting.
                    NoticeAddFragment fragment = NoticeAddFragment.newInstance(frameId,true);
                    fragment.setSwipeEnabled(isSwipeEnabled());
                    start(fragment);
                }
            });
        }
        return 0;
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        Bundle bundle = getArguments(); // 获取Bundle参数
        // Missing arguments leave frameId at 0, which makes initialize go back.
        if(bundle != null){
            frameId = bundle.getInt("EXTRA_FRAMEID_KEY",0);
            editable = bundle.getBoolean("EXTRA_PRJ_EDITABLE",true);
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // A frame id of 0 logs and goes back before the empty view is set; the base setup in
        // super.initialize has already run.
        if(frameId == 0){
            Logger.log("notice history frameid is  0");
            activity.onBackPressed();
            return;
        }
        //设置空布局
        EmptyView emptyView = new EmptyView(context,null);
        adapter.setEmptyView(emptyView);
    }

    @Override
    public String getTitle() {
        return getString(R.string.my_notice);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new NoticeHistoryAdapter(R.layout.item_noticenew_list,notices);
    }

    @Override
    public void loadPage(int num) {
        // num is passed through unchanged, together with the project's frameId.
        presenter.loadNotices(frameId, num);
    }

    @Override
    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onListItemClick(adapter, view, position);
        NoticeAddFragment fragment = NoticeAddFragment.newInstance(frameId,false);
        // The notice is handed over before start, so it is present when the read-only form fills
        // its fields.
        fragment.setNotice((NoticeModel) adapter.getItem(position));
        fragment.setSwipeEnabled(isSwipeEnabled());
        start(fragment);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so reloading may touch the list's
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event){
        // Only code 7 is handled, as posted by NoticeAddFragment.notifyAndClose after a save;
        // other codes are ignored.
        if(event.code == 7){
            //编辑公告后的通知
            loadFirstPage();
        }
    }

}
