/*
 * Base search screen: it animates a search bar in and out, keeps a keyword history list, and pages
 * results into an adapter that a subclass supplies. initialize wires the bound views, and once
 * searchView is laid out the enter animation runs; when it ends, the field is focused and the
 * history is loaded. Submitting a keyword moves it to the front of the history and hands it to the
 * subclass's search. Load-more calls loadPage with the shared page counter, and bindPageData
 * advances that counter from each result. A back press plays the exit animation once, guarded by
 * exiting, and the fade's end releases searchView and pops the fragment.
 */
package com.brametra.magic_star.twophase.ui.home.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.PageBaseData;
import com.brametra.magic_star.twophase.ui.home.search.SearchKeyCache;
import com.brametra.magic_star.twophase.ui.home.adapter.SearchHistoryAdapter;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.brametra.magic_star.widgets.MaxHeightRecyleView;
import com.brametra.magic_star.widgets.refresh.FooterRefreshloadView;
import com.brametra.magic_star.widgets.search.CusSearchView;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the presenter type passed to AbsFragment and D is the page result type that bindPageData
 * accepts; subclasses supply createAdapter, search and loadPage.
 */
public abstract class SearchFragment<T extends AbsPresenter, D extends PageBaseData> extends AbsFragment<T> {

    @BindView(R.id.searchView)
    CusSearchView searchView;
    @BindView(R.id.cancleView)
    TextView cancleView;
    @BindView(R.id.searchLl)
    LinearLayout searchLl;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.recyleView)
    RecyclerView recyleView;
    @BindView(R.id.keyTecycleView)
    MaxHeightRecyleView keyTecycleView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;

    /**
     * Carries work back from the background executor and delays the cancel-button back press; it
     * is created in initialize, so it is null until that runs.
     */
    protected SafeRunnableHandler dispatcher;

    protected BaseQuickAdapter adapter;

    /**
     * Length in milliseconds of every ValueAnimator built here and of the history fade-out.
     */
    private int animDuration = 300;
    /**
     * Kept, like cancelAnimator, so the exit fade's end listener can strip its listeners before
     * the page is popped.
     */
    private ValueAnimator searchImgAnimator;
    private ValueAnimator cancelAnimator;

    /**
     * List shared with historyAdapter; it is changed only in place, and it is copied before any
     * background save.
     */
    private List<String> historyKeys = new ArrayList<>();
    private SearchHistoryAdapter historyAdapter;
    /**
     * Title row built in initViews; it is attached above the history only while at least one key
     * exists.
     */
    private View historyHeader;
    /**
     * Set on the first back press, so later presses do not start a second exit animation.
     */
    private boolean exiting;

    @Override
    protected void initViews() {
        // Reuses the history item layout as a title row. The clear icon is INVISIBLE rather than
        // GONE, so it still takes up its space, and the text is grey, bold and set to the history
        // label.
        historyHeader = getLayoutInflater().inflate(R.layout.item_searchkey, null);
        historyHeader.findViewById(R.id.clearImg).setVisibility(View.INVISIBLE);
        TextView historyTv = (TextView) historyHeader.findViewById(R.id.keyTv);
        historyTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
        historyTv.getPaint().setFakeBoldText(true);
        historyTv.setText(getString(R.string.history_record));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    /**
     * The keyboard is hidden first, and the activity's back press runs only after a 100 ms delay.
     */
    @OnClick({R.id.cancleView, R.id.emptyView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancleView:
                searchView.hideKeyboard();
                dispatcher.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        activity.onBackPressed();
                    }
                }, 100);
                break;
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        dispatcher = new SafeRunnableHandler();

        // History rows come from historyKeys, and the list's height is capped at one third of the
        // screen height.
        historyAdapter = new SearchHistoryAdapter(R.layout.item_searchkey, historyKeys);
        keyTecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        keyTecycleView.setMaxHeight(DensityUtils.getScreenHeight() / 3);
        keyTecycleView.setAdapter(historyAdapter);
        historyAdapter.bindToRecyclerView(keyTecycleView);
        // Tapping a row's child view calls saveHistoryKey with searched true, which only drops
        // that keyword: for example, [a, b, c] with c tapped leaves [a, b], which is then stored.
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                String keyword = historyKeys.get(position);
                saveHistoryKey(keyword, true);
            }
        });
        // Tapping a row fills the field with that keyword; the text watcher added below then hides
        // the history list, because the text is no longer empty.
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                searchView.getEditText().setText(historyKeys.get(position));
                Editable etext = searchView.getEditText().getText();
                if (etext instanceof Spannable){
                    Selection.setSelection((Spannable) etext, etext.length()); //将光标移至末尾
                }
            }
        });

        adapter = createAdapter();

        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);

        // Gaining focus shows the history and reloads it from the cache; losing focus hides it but
        // keeps its space (INVISIBLE), and the hook runs after either change.
        searchView.setSearchListener(new CusSearchView.SearchListener() {
            @Override
            public void onFocusChange2(View v, boolean hasFocus) {
                if (hasFocus) {
                    keyTecycleView.setVisibility(View.VISIBLE);
                    loadHistory();
                } else {
                    keyTecycleView.setVisibility(View.INVISIBLE);
                }
                onSearchFocusChanged(v, hasFocus);
            }

            @Override
            public void onTextChanged2(String text) {
                onSearchTextChanged(text);
            }

            @Override
            public void onSubmit(final String keyword) {
                saveHistoryKey(keyword, false);
                dispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        search(keyword);
                    }
                });
            }
        });

        // Waits for the first layout so the search icon's X is its laid-out position; the listener
        // removes itself so the enter animation plays only once.
        searchView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                searchView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                playEnterAnimation();
            }
        });


        // Pull-to-refresh is off and only load-more is on, so new pages arrive only through the
        // footer, via onRefreshRequested.
        setupRefresh(refreshLayout, true);
        refreshLayout.setRefreshHeader(new DropBoxHeader(getContext()));
        refreshLayout.setRefreshFooter(new FooterRefreshloadView(getContext()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setPrimaryColorsId(R.color.primary_bg, R.color.color_fall);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                onRefreshRequested();
            }
        });


        // Non-empty text takes the history list out of the layout (GONE), and clearing the text
        // shows it again.
        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s)) {
                    keyTecycleView.setVisibility(View.GONE);
                } else {
                    keyTecycleView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * With searched false (submit) the keyword moves to the front, so [a, b, c] with b gives [b,
     * a, c]; with searched true it is only dropped. The background save works on the snapshot, so
     * later UI-thread edits of historyKeys cannot change what gets written.
     */
    private void saveHistoryKey(final String keyword, boolean searched) {
        historyKeys.remove(keyword);
        if (!searched){
            historyKeys.remove(keyword);
            historyKeys.add(0, keyword);
        }
        historyAdapter.notifyDataSetChanged();
        final List<String> snapshot = new ArrayList<>(historyKeys);
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SearchKeyCache.saveKeys(snapshot);
            }
        });

    }

    /**
     * Reads the stored keys on the executor, then replaces historyKeys through dispatcher. The
     * getParent checks attach the header only when keys exist, never twice, and remove it only
     * when it is attached.
     */
    private void loadHistory() {
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final List<String> keys = SearchKeyCache.getKeys();
                dispatcher.post(new Runnable() {
                    @Override
                    public void run() {
                        historyKeys.clear();
                        historyKeys.addAll(keys);
                        historyAdapter.notifyDataSetChanged();
                        if (keys.size() > 0) {
                            if (historyHeader.getParent() == null)
                                historyAdapter.addHeaderView(historyHeader);
                        } else {
                            if (historyHeader.getParent() != null)
                                historyAdapter.removeHeaderView(historyHeader);
                        }

                    }
                });
            }
        });

    }

    /**
     * Last step of the exit path, run from the end listener of the exit fade.
     */
    private void resetSearch() {
        //清除所有动画
        if (searchView != null)
            searchView.release();
        //退出页面
        pop();
    }

    /**
     * The icon starts half the screen width minus 60 to the right of its laid-out X and slides
     * back to it: on a 1080-wide screen with X at 40 it starts at 520. Over the same duration the
     * cancel text scales in and emptyView fades in.
     */
    private void playEnterAnimation() {
        //搜索图标的位置和值动画
        float targetValueX = searchView.getSearchImg().getX();
        ValueAnimator ret1 = createSearchImgMoveAnimator(searchView.getSearchImg().getX() + DensityUtils.getScreenWidth() / 2 - 3 * 20f, targetValueX);
        addEnterEndListener(ret1);
        ret1.start();

        ValueAnimator ret2 = createCancelScaleAnimator(0f, 1f);
        ret2.start();

        //画板
        ValueAnimator ret3 = createAlphaAnimator(0f, 1f);
        ret3.start();
    }

    /**
     * Plays the exit animation: the results list is hidden and the history fades out. The icon
     * animator runs from X to X, so it only clears the hint and text at its start. The cancel text
     * scales to zero and emptyView fades out, and that fade's end releases the page and pops it.
     */
    public void registerTransitionListener() {
        //相关列表
        recyleView.setVisibility(View.GONE);

        YoYo.with(Techniques.FadeOut)
                .duration(animDuration)
                .repeat(0)
                .playOn(keyTecycleView);

        float targetValueX = searchView.getSearchImg().getX();
        searchImgAnimator = createSearchImgMoveAnimator(searchView.getSearchImg().getX(), targetValueX);
        searchImgAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                if (searchView == null)
                    return;
                searchView.getEditText().setHint(null);
                searchView.getEditText().setText(null);
            }
        });
        searchImgAnimator.start();

        //取消
        cancelAnimator = createCancelScaleAnimator(1f, 0f);
        cancelAnimator.start();

        //画板
        ValueAnimator ret3 = createAlphaAnimator(1f, 0f);
        addExitEndListener(ret3);
        ret3.start();

        //隐藏输入法
        hideKeyboard();
    }

    @Override
    public boolean onBackPressedSupport() {
        if (!exiting) {
            exiting = true;
            registerTransitionListener();
        }
        return true;
    }

    /**
     * Fades emptyView between the two alpha values; the null check skips frames that arrive after
     * unbind has cleared the view.
     */
    @NonNull
    private ValueAnimator createAlphaAnimator(float startValue, float targetValue) {
        ValueAnimator ret = ValueAnimator.ofFloat(startValue, targetValue);
        ret.setDuration(animDuration);
        ret.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (emptyView == null)
                    return;
                float value = (float) animation.getAnimatedValue();
                emptyView.setAlpha(value);
            }
        });
        return ret;
    }

    /**
     * Scales cancleView horizontally only; 0 collapses it to nothing and 1 restores full width.
     */
    @NonNull
    private ValueAnimator createCancelScaleAnimator(float startValue, float targetValue) {
        ValueAnimator ret = ValueAnimator.ofFloat(startValue, targetValue);
        ret.setDuration(animDuration);
        ret.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (cancleView == null)
                    return;
                float value = (float) animation.getAnimatedValue();
                cancleView.setScaleX(value);
            }
        });
        return ret;
    }

    /**
     * Moves the search icon by setting its absolute X each frame, not a translation.
     */
    @NonNull
    private ValueAnimator createSearchImgMoveAnimator(float startValue, float targetValue) {
        ValueAnimator ret = ValueAnimator.ofFloat(startValue, targetValue);
        ret.setDuration(animDuration);
        ret.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (searchView == null)
                    return;
                float value = (float) animation.getAnimatedValue();
                searchView.getSearchImg().setX(value);
            }
        });
        return ret;
    }

    /**
     * Drops the start and end listeners of the icon and cancel animators before the page is
     * released and popped.
     */
    private void addExitEndListener(final ValueAnimator ret3) {
        ret3.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (searchImgAnimator != null)
                    searchImgAnimator.removeAllListeners();
                if (cancelAnimator != null)
                    cancelAnimator.removeAllListeners();
                resetSearch();
            }
        });
    }

    /**
     * Once the icon has slid into place, the hint is set, the field takes focus and the history is
     * loaded; a null searchView means the views are already unbound.
     */
    private void addEnterEndListener(final ValueAnimator ret1) {
        ret1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (searchView == null)
                    return;
                searchView.getEditText().setHint(getString(R.string.search_love_anchor));
                //设置焦点 弹出键盘

                searchView.setEditFocus(true);
                loadHistory();
            }
        });
    }

    /**
     * pageData must be non-null, since getData is called on it before any other check.
     */
    public void bindPageData(D pageData) {
        if (adapter == null)
            return;
        // Null or empty data clears the old results on page 1 only and returns before page is
        // updated, so the same page is asked for again next time.
        if (pageData.getData() == null || pageData.getData().size() == 0) {
            if (page == 1) {
                adapter.getData().clear();//数据没有，清空原来的
                adapter.notifyDataSetChanged();
            }
            finishRefreshing();
            showToast(getString(R.string.no_data));
            return;
        }

        if (adapter.getData() == null)
            return;
        if (page == 1) {
            adapter.getData().clear();//数据斗重新来的
        }
        adapter.getData().addAll(pageData.getData());
        adapter.notifyDataSetChanged();

        // On page 1 the no-more-data flag is reset first, then the footer is set by comparing page
        // with the last page: with lastPage 3, more remains, and a result page of 1 sets page to
        // 2.
        if (page == 1) {
            setLoadState(true, true);
            if (page == pageData.getLastPage()) {
                setLoadState(false, false);
            } else {
                setLoadState(false, true);
            }
            page = pageData.getPage() + 1;
        } else {
            page = pageData.getPage() + 1;
            if (page > pageData.getLastPage()) {
                setLoadState(false, false);
            } else {
                setLoadState(false, true);
            }
        }


    }

    /**
     * Next page to request; it starts at 1 and only bindPageData advances it, after a non-empty
     * result.
     */
    protected int page = 1;

    /**
     * Stops whichever footer or header spinner is active and leaves any other state alone.
     */
    public void finishRefreshing() {
        if (refreshLayout == null)
            return;
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (adapter == null)
            return;

    }

    /**
     * With reset true, any refresh is ended and the no-more-data flag is cleared; otherwise toNext
     * chooses between ending a load-more normally and marking that no more data exists.
     */
    public void setLoadState(boolean reset, boolean toNext) {
        if (refreshLayout != null) {
            if (reset) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                if (toNext) {
                    refreshLayout.finishLoadMore();//如果不是第一页，加载更多按钮变成加载更多
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }


    /**
     * Restarts paging: the counter goes back to 1 before the first page is requested.
     */
    protected void reloadFirstPage() {
        page = 1;
        loadPage(page);
    }

    /**
     * Load-more handler: while page is still 1 no first page has been bound, so the footer is only
     * stopped and nothing is loaded.
     */
    private void onRefreshRequested() {
        if (page == 1) {
            finishRefreshing();
            return;
        }
        loadPage(page);
    }

    /**
     * Called once from initialize; its result is set on recyleView, and bindPageData fills it.
     */
    protected abstract BaseQuickAdapter createAdapter();

    /**
     * Optional hook, run after the history list's visibility has been updated for a focus change.
     */
    protected void onSearchFocusChanged(View v, boolean hasFocus) {
    }

    /**
     * Runs for each submitted keyword, after that keyword has been saved to the history.
     */
    public abstract void search(String keyword);

    /**
     * Optional hook that receives each text change reported by searchView.
     */
    protected void onSearchTextChanged(String text) {

    }

    /**
     * Requests the given page; the getPage and getLastPage of the result passed to bindPageData
     * set the next page number.
     */
    public abstract void loadPage(int page);
}
