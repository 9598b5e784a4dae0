/*
 * A paged list of platform tags in which the tags already chosen are marked as selected. The
 * arguments carry an application id, a user type and the selected tags. onViewInit reads them, and
 * initialize either leaves the screen or seeds the selection from the passed tags. loadPage has
 * the presenter fetch each requested page, and for page 1 or lower it also refreshes the
 * selection: by application id when there is one, or from the logged-in user's tags for user type
 * 20. Tapping any item only shows a reusable prompt dialog.
 */
package com.brametra.magic_star.ui.kolframe.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.TagData;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.common.BaseListPageFragment;
import com.brametra.magic_star.ui.kolframe.adapter.KolTagSel1Adapter;
import com.brametra.magic_star.ui.kolframe.presenter.KolSelTag1Presenter;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.widgets.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import debug.log.Logger;

public class KolSelTag1Fragment extends BaseListPageFragment<KolSelTag1Presenter, TagData> {
    /**
     * Built on the first item tap and reused after that; its title and content views are rewritten
     * before every show.
     */
    private CustomDialog helpDialog2;

    private List<TagModel> tagList = new ArrayList<>();
    /**
     * 0 means no application, and with user type 10 that makes initialize leave the screen.
     */
    private int applyId = 0;
    /**
     * The codes 10 and 20 are compared in initialize and loadMore; 10 is also the fallback when
     * the argument is missing.
     */
    private int userType = 10;
    /**
     * Keyed by tag id, so when ids repeat in the source list the last tag with that id wins; it is
     * rebuilt on every resetSelection call.
     */
    private HashMap<Integer, TagModel> selectedTags = new HashMap<>();

    /**
     * These bundle keys must match the ones read back in onViewInit.
     */
    public static KolSelTag1Fragment newInstance(int userType, int applyId, ArrayList<TagModel> selectedTags) {
        KolSelTag1Fragment frag = new KolSelTag1Fragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_PRJ_APPLYID", applyId);
        bundle.putInt("EXTRA_USER_TYPE", userType);
        bundle.putParcelableArrayList("EXTRA_TAG_MODELS", selectedTags);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onViewInit() {
        super.onViewInit();
        Bundle bundle = getArguments();
        if (bundle != null) {
            applyId = bundle.getInt("EXTRA_PRJ_APPLYID", 0);
            userType = bundle.getInt("EXTRA_USER_TYPE", 10);
            // This is null when no list was passed, and resetSelection treats null as an empty
            // selection.
            tagModels = bundle.getParcelableArrayList("EXTRA_TAG_MODELS");
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        // Only user type 10 needs an application id; type 20 may go on with 0 and gets its tags in
        // loadMore.
        if (userType == 10 && applyId == 0) {
            Logger.log("sel platform fial, frameid is 0");
            activity.onBackPressed();
            return;
        }
        // Seeds the selection from the arguments; a later loadMore on the first page can replace
        // it.
        resetSelection(tagModels);
    }

    @Override
    public String getTitle() {
        return getString(R.string.platform_auth);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        return new KolTagSel1Adapter(R.layout.item_platform_auth, tagList);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        int code = event.code;
    }

    private List<TagModel> tagModels;

    @Override
    public void loadPage(int pageNum) {
        // Every page fetches tags, but only page 1 or lower falls through to reload the selection,
        // so paging further does not reset it.
        presenter.loadTags(pageNum);
        if (pageNum > 1) return;
        loadMore();
    }

    @Override
    public void onListItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        super.onListItemClick(baseQuickAdapter, view, position);
        showHelpDialog2(getString(R.string.wenxin_tishi), getString(R.string.no_oepn_wait));
    }

    // 有申请ID时按ID加载标签，否则用户类型为20时使用当前用户的标签
    private void loadMore() {
        if (applyId > 0) {
            presenter.loadFameTags(applyId);
        } else if (userType == 20) {
            // The current user's tags replace the seeded selection; with no id and a user type
            // other than 20, the seeded selection stays.
            resetSelection(UserManager.getInstance().getUser().getTags());
        }
    }


    /**
     * Replaces the selection rather than merging into it. For example, tags with ids 3, 5 and 3
     * leave two entries, and null leaves none; the adapter is then redrawn in full.
     */
    public void resetSelection(List<TagModel> selectedTags) {

        this.selectedTags.clear();
        if (selectedTags != null) {
            for (TagModel tag : selectedTags) {
                this.selectedTags.put(tag.getId(), tag);
            }
        }
        ((KolTagSel1Adapter) adapter).setSelectedTags(this.selectedTags);
        adapter.notifyDataSetChanged();
    }

    /**
     * 显示提示对话框
     */
    private void showHelpDialog2(String title, String content) {
        if (helpDialog2 == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_help_prompt, null);

            // Dialog width is the screen width minus 107 dp, converted to pixels.
            helpDialog2 = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setCancelable(true)
                    .setWidth(DensityUtils.getScreenWidth() - DensityUtils.dipToPx(107.0F))
                    .setContentView2(contentView)
                    .setViewClickListener(R.id.closeTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only dismisses, so the same dialog instance can be shown again.
                            helpDialog2.dismiss();
                        }
                    })
                    .create();
        }

        ((TextView) helpDialog2.getContentView().findViewById(R.id.titleTv)).setText(title);
        ((TextView) helpDialog2.getContentView().findViewById(R.id.contentTv)).setText(content);

        helpDialog2.show();
    }

    @Override
    protected boolean useEventBus() {
        // Needed so that the @Subscribe method above is registered.
        return true;
    }
}
