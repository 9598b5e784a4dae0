/*
 * Runs the search screen's UI. While the user types, each non-blank keyword is sent to
 * SearchPresenter for suggestions, which come back through showSearchResults and fill
 * VagueSearchAdapter with the keyword highlighted. A full search starts from the search button, a
 * history tag or a suggestion row: doSearch shows a progress dialog and asks the presenter for
 * results, and openClassify hands them to NewClassifyActivity and finishes the host activity. The
 * history block, the clear icon and the suggestion list swap visibility as the text changes.
 * unregisterTransitionListener needs the adapter that initViews creates to already exist.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Search;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.model.FameData;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.model.NewSearchModel;
import com.brametra.magic_star.twophase.ui.publicUI.NewClassifyActivity;
import com.brametra.magic_star.twophase.ui.publicUI.Search.flowtaglayout.FlowLayout;
import com.brametra.magic_star.twophase.ui.publicUI.Search.flowtaglayout.TagAdapter;
import com.brametra.magic_star.twophase.ui.publicUI.Search.flowtaglayout.TagFlowLayout;
import com.brametra.magic_star.utils.SearchHistory;
import com.brametra.magic_star.utils.VersionUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class NewSearchFragment extends AbsFragment<SearchPresenter> {

    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.search_refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.edit_content)
    EditText edit_content;
    @BindView(R.id.image_search_empty)
    ImageView image_search_empty;
    @BindView(R.id.goTo_search)
    TextView goTo_search;
    @BindView(R.id.search_image_back)
    LinearLayout search_image_back;
    @BindView(R.id.ry_vagueContent)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_delete_his_list)
    ImageView ivDelete;
    @BindView(R.id.newFlowLayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.lineHis)
    LinearLayout lineHis;

    private VagueSearchAdapter adapter;
    /**
     * Page number sent with every full search; nothing here changes it, so each request asks for
     * page 1.
     */
    private int page = 1;

    /**
     * Builds a new fragment with an empty argument Bundle; the host activity uses it both on first
     * load and in onNewIntent.
     */
    public static NewSearchFragment registerTransitionListener() {
        Bundle bundle = new Bundle();
        NewSearchFragment fragment = new NewSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // On Lollipop and later the top spacer takes the status bar's height; on earlier versions
        // it keeps its layout height.
        if (VersionUtils.isLollipopOrLater()) {
            viewTop.getLayoutParams().height = DensityUtils.getStatusBarHeight(getContext());
        }

        // Pull-to-refresh and load-more are both turned off, so no paging gestures act on the
        // list.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setEnableLoadMore(false);

        // The history block is filled and shown only when SearchHistory returns a non-empty list;
        // otherwise it stays hidden and the flow layout gets no adapter.
        if (SearchHistory.getHistory() != null && SearchHistory.getHistory().size() > 0){ // 有历史记录
            // The tag click listener indexes this same list, so a tag's position must match its
            // entry here.
            final List<String> histories = SearchHistory.getHistory();
            mFlowLayout.setAdapter(new TagAdapter<String>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, String text) {
                    TextView view = (TextView) LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_history_search_layout, mFlowLayout, false);
                    // An empty history entry leaves the inflated view's text as the layout defines
                    // it.
                    if (!TextUtils.isEmpty(text)) {
                        view.setText(text);
                    }
                    return view;
                }
            });

            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // 联网搜索
                    doSearch(histories.get(position));
                    return true;
                }
            });

            ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored history and the adapter's copy, then hides the block; the
                    // text watcher shows it again only once the stored history is non-empty.
                    SearchHistory.clearHistory();
                    mFlowLayout.getAdapter().clearData();
                    mFlowLayout.getAdapter().notifyDataChanged();
                    lineHis.setVisibility(View.GONE);
                }
            });
            lineHis.setVisibility(View.VISIBLE);
        }else {
            lineHis.setVisibility(View.GONE);
        }

        // 创建adapter
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(context);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new VagueSearchAdapter(R.layout.item_vague_search_layout, new ArrayList<NewSearchModel>());
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initialize(Bundle bundle) {
        super.initialize(bundle);
        unregisterTransitionListener();
    }

    /**
     * Wires the text watcher and the suggestion-row clicks; every call adds another watcher, so it
     * runs once, from initialize.
     */
    private void unregisterTransitionListener() {
        // 搜索框内容改变
        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // 显示/隐藏 清空按钮
                boolean isSearchContentEmpty = edit_content.getText().length() > 0;
                if (isSearchContentEmpty){
                    image_search_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    lineHis.setVisibility(View.GONE);
                }else {
                    image_search_empty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.GONE);
                    // History comes back only if the flow layout has an adapter, which initViews
                    // sets only when history existed at start, and the stored list is non-empty.
                    lineHis.setVisibility(mFlowLayout.getAdapter() != null && SearchHistory.getHistory() != null
                            && SearchHistory.getHistory().size() > 0 ? View.VISIBLE : View.GONE);
                }

                // 搜索内容
                String keyword = edit_content.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)) {
                    // 网络搜索
                    presenter.searchSuggestions(keyword);
                    // Each of these calls redraws the rows, so current rows show the new highlight
                    // until the suggestion response replaces them.
                    adapter.clearKeyword();
                    adapter.setKeyword(keyword);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    // Blank input empties and hides the list, overriding the visibility set just
                    // above.
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row click searches for that suggestion's name; like tag clicks, it does not
                // add to history.
                NewSearchModel model = (NewSearchModel) adapter.getData().get(position);
                doSearch(model.getName());
            }
        });
    }

    @OnClick({R.id.image_search_empty, R.id.goTo_search, R.id.search_image_back})
    public void onClickListener(View view) {
        switch (view.getId()) {
            case R.id.search_image_back :
                hideKeyboard();
                activity.onBackPressed();
                break;
            case R.id.goTo_search :
                // 发起搜索
                String keyword = edit_content.getText().toString().trim();
                if (!TextUtils.isEmpty(keyword)){
                    // Only the search button records the keyword in history, and it does so before
                    // the request is sent.
                    SearchHistory.addHistory(keyword);
                    doSearch(keyword);
                }else {
                    showToast("请输入内容");
                }
                break;
            case R.id.image_search_empty :
                // Clearing the text fires the watcher, which hides suggestions and shows the
                // history block when there is history.
                edit_content.setText(null);
                break;
            default:
                break;
        }
    }

    // 搜索
    private void doSearch(String keyword) {
        // The presenter's onFinish callback dismisses this dialog.
        showDialog("努力查询中");
        // 联网请求
        presenter.requestFames(0, 0, keyword, page);
    }

    /* 展示联想搜索结果 */
    public void showSearchResults(List<NewSearchModel> models) {
        // A non-empty list replaces the rows and shows the list; null or an empty list clears the
        // rows and hides the list.
        if (models != null && models.size() > 0){
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setNewData(models);
            mRecyclerView.setVisibility(View.VISIBLE);
        }else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /* 联网请求成功,直接跳转 */
    public void openClassify(FameData data) {
        List<FameModel> models = data.getFames();
        Bundle bundle = new Bundle();
        // The cast requires FameData to return an actual ArrayList; any other List type throws
        // here.
        bundle.putParcelableArrayList("LIST_DATA", (ArrayList<? extends Parcelable>) models);
        openActivity(NewClassifyActivity.class, bundle);
        // The search activity closes, so going back from the results screen skips it.
        activity.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_search;
    }

}
