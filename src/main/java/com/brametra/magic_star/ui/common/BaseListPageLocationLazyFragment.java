/*
 * Shows a paged list that can grow in both directions around a page chosen by item position.
 * onLazyLoad builds the adapter and wires pull-down to loadFirstPage and load-more to
 * loadNextPage; both go through the abstract loadPage, and the subclass passes results back into
 * onDataLoaded. onDataLoaded merges the rows, updates the shared counters minPage, requestPage,
 * loadedPage, nextPage and endPage, and sets the refresh footer state. scrollToItem maps an
 * absolute item position to a page using getPageSize; it scrolls if that page counts as loaded, or
 * otherwise requests it with pushMessage set, which replaces the rows and re-centres paging on
 * that page.
 */
package com.brametra.magic_star.ui.common;

import android.animation.Animator;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.PageBaseData;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.refresh.FooterRefreshloadView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.scwang.smartrefresh.header.DropBoxHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * D is the page payload: its getData rows fill the adapter, and its getPage and getLastPage drive
 * the paging counters and the no-more-data state.
 */
public abstract class BaseListPageLocationLazyFragment<T extends AbsPresenter,D extends PageBaseData> extends AbsLazyFragment<T> {

    @BindView(R.id.recyleView)
    protected RecyclerView recyleView;
    @BindView(R.id.floatButtion)
    FloatingActionButton floatButtion;
    protected EmptyView emptyView;
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout refreshLayout;
    @BindView(R.id.topImg)
    ImageView topImg;

    protected BaseQuickAdapter adapter = null;

    protected int pageIndex = 1;

    /**
     * 最小页
     */
    private int minPage = 1;

    /**
     * 当前最大页
     */
    private int endPage = 2;
    /**
     * 下次请求页
     */
    private int requestPage = 1;

    /**
     * 最大请求页
     */
    private int nextPage = 1;
    /**
     * 已加载最后页
     */
    private int loadedPage = 1;

    /**
     * 当前选中item position
     */
    private int selectedPosition = 1;
    /**
     * 选中item
     */
    private Object selectedItem = null;
    /**
     * Created in onLazyLoad; updateTopImage posts its delayed animations through it, so it has to
     * exist before any scroll events arrive.
     */
    protected SafeRunnableHandler delayedRunner ;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyle;
    }
    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
    @Override
    protected void initViews() {
        // Built here rather than bound from the layout, because setFooterVisible attaches and
        // detaches it as an adapter footer for the empty state.
        emptyView = new EmptyView(getContext(),null);
        onExtraInit();
    }
    @Override
    protected int initToolbar() {
        super.initToolbar();
        // The title is still set on the toolbar, even though the toolbar is hidden.
        toolbar.setVisibility(View.GONE);
        ((SimToolbar)toolbar).setCusMainTiltle(getToolbarTitle());
        return 0;
    }

    @Override
    public void onLazyLoad() {
        delayedRunner = new SafeRunnableHandler();
        // The adapter has to exist before loadFirstPage at the end of this method, because results
        // arrive in onDataLoaded, which writes into adapter.getData().
        adapter = createAdapter();
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.bindToRecyclerView(recyleView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                onListItemClick(adapter,view,position);

            }
        });
        if(isShowTopButton()) {
            topImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recyleView.scrollToPosition(0);
                }
            });

            recyleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Past 600 px of vertical scroll the back-to-top image is shown; anywhere
                    // above that it is hidden.
                    if (recyclerView.computeVerticalScrollOffset() > 600) {
                        updateTopImage(true);
                    } else {
                        updateTopImage(false);
                    }
                }
            });
        }
        setupRefresh(refreshLayout,true);
        refreshLayout.setRefreshHeader(new DropBoxHeader(getContext()));
        refreshLayout.setRefreshFooter(new FooterRefreshloadView(getContext()));
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setPrimaryColorsId(R.color.primary_bg, R.color.color_fall);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-down requests getRequestPage(): page 1 normally, or the page just before
                // the earliest loaded one after a jump, and that page is prepended.
                loadFirstPage();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more requests getNextPage(), the first page after the loaded range, and
                // that page is appended.
                loadNextPage();
            }
        });
        // On first load requestPage is 1, so the list starts from page 1 and onDataLoaded resets
        // paging.
        loadFirstPage();
    }

    /**
     * The visibility checks stop repeated posts while the image is already in the wanted state;
     * true means show and false means hide.
     */
    private void updateTopImage(boolean direction){
        if(topImg == null){
            return;
        }
        if(direction){
            //向下滑动
            if(topImg.getVisibility() != View.VISIBLE){
               // The tag marks an animation in progress, so overlapping scroll events run at most
               // one scale animation at a time; the tag is cleared on end or cancel.
               delayedRunner.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       //view发生改变时候不处理
                       if(topImg == null){
                           return;
                       }
                       if(topImg.getTag() != null){
                           return;
                       }
                       topImg.setTag(1);
                       topImg.animate().scaleX(1f).scaleY(1f).setListener(new Animator.AnimatorListener() {
                           @Override
                           public void onAnimationStart(Animator animation) {
                               // The image is made visible at the start, so the scale-up from 0 to
                               // 1 can be seen.
                               topImg.setVisibility(View.VISIBLE);
                           }

                           @Override
                           public void onAnimationEnd(Animator animation) {
                               if(topImg != null){
                                   topImg.setTag(null);
                               }
                           }

                           @Override
                           public void onAnimationCancel(Animator animation) {
                               if(topImg != null){
                                   topImg.setTag(null);
                               }
                           }

                           @Override
                           public void onAnimationRepeat(Animator animation) {

                           }
                       });
                   }
               },100);

            }
        }else{
            if(topImg.getVisibility() == View.VISIBLE) {
               delayedRunner.postDelayed(new Runnable() {
                   @Override
                   public void run() {
                       //view发生改变时候不处理
                       if(topImg == null){
                           return;
                       }
                       if(topImg.getTag() != null){
                           return;
                       }
                       topImg.setTag(0);
                       topImg.animate().scaleX(0f).scaleY(0f).setListener(new Animator.AnimatorListener() {
                           @Override
                           public void onAnimationStart(Animator animation) {

                           }

                           @Override
                           public void onAnimationEnd(Animator animation) {
                               if(topImg != null){
                                   // The image is hidden only after the scale-down finishes, so
                                   // the shrink animation stays visible.
                                   topImg.setVisibility(View.INVISIBLE);
                                   topImg.setTag(null);
                               }

                           }

                           @Override
                           public void onAnimationCancel(Animator animation) {
                               if(topImg != null){
                                   topImg.setTag(null);
                               }

                           }

                           @Override
                           public void onAnimationRepeat(Animator animation) {

                           }
                       });
                   }
               },100);
            }
        }
    }

    /**
     * 显示/隐藏尾部
     * @param visible
     */
    public void setFooterVisible(boolean visible) {
        if(visible ){
            // The parent checks keep the same EmptyView from being added twice, or from being
            // removed when it is not attached.
            if(emptyView.getParent() == null ){
                adapter.addFooterView(emptyView);
            }
        }else{
            if(emptyView.getParent() != null ){
                adapter.removeFooterView(emptyView);
            }
        }
    }
    /**
     * 加载数据
     */
    protected void loadFirstPage(){
        // The isRefresh flag tells onDataLoaded to prepend the rows, or to replace them when the
        // page is 1.
        loadPage(getRequestPage(),true,false);
    }

    /**
     * 加载更多
     */
    private void loadNextPage() {
        // Neither flag is set, so onDataLoaded appends the rows and advances endPage.
        loadPage(getNextPage(),false,false);
    }

    /**
     * 处理分页数据
     * @param pageBaseData
     */
    public void onDataLoaded(D pageBaseData,boolean isRefresh ,boolean pushMessage){
        // An empty or null page clears the rows only on a push or a pull-down of page 1; an empty
        // load-more page or earlier page keeps them.
        if(pageBaseData.getData() == null || pageBaseData.getData().size() == 0 ){
            if(pushMessage || (isRefresh && getRequestPage() == 1)){
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            }
            updateRefreshState();
            return;
        }
        // A jump result replaces every row, because the requested page is not next to what is
        // already shown.
        if(pushMessage){
            adapter.getData().clear();
        }
        if(isRefresh){
            if(getRequestPage() == 1){
                adapter.getData().clear();
            }
            // Earlier pages go in at index 0, above the existing rows; for page 1 the list was
            // just cleared, so this ends up replacing all rows.
            adapter.getData().addAll(0,pageBaseData.getData());
        }else{
            adapter.getData().addAll(pageBaseData.getData());
        }
        adapter.notifyDataSetChanged();
        // Rows are now present, so the empty-state footer is removed.
        setFooterVisible(false);

        if(isRefresh){
            int requestPage = getRequestPage();
            if(requestPage == 1 ){
                // Page 1 starts the paging over: requestPage 1, loadedPage 1, nextPage 1, endPage
                // 2.
                resetPaging();
                //刚开始就是下拉刷新直接结束刷新
                finishRefreshOrLoad(true,true);
                // The first call ended the refresh and cleared any no-more-data flag; this call
                // sets the footer, for example lastPage 1 gives no more data.
                if(requestPage == pageBaseData.getLastPage()){
                    finishRefreshOrLoad(false,false);
                }else{
                    finishRefreshOrLoad(false,true);
                }
            } else if(refreshLayout != null){
                // For pages above 1 only the header is stopped; the load-more footer state stays
                // as it was.
                refreshLayout.finishRefresh();
            }
            if(pushMessage){
                resetPagingFrom(pageBaseData.getPage());
            }else{
                // After prepending page 3, requestPage becomes 2, so the next pull-down fetches
                // page 2.
                decrementRequestPage();
            }
        }else{
            if(pushMessage){
                //重置当前页
                resetPagingFrom(pageBaseData.getPage());
            }else{
                //添加页
                advanceEndPage();
            }
            // For example, with lastPage 3, after page 3 is appended endPage is 4, and 4 > 3
            // finishes load-more with no more data.
            if(getNextPage() > pageBaseData.getLastPage()){
                finishRefreshOrLoad(false,false);
            }else{
                finishRefreshOrLoad(false,true);
            }
        }
        if(pushMessage){
            // The row is found inside the loaded page: with page size 10, selected position 37
            // gives offset 7 on page 4; that row is stored as selectedItem and scrolled to the
            // top.
            int position = toPageOffset(selectedPosition);
            selectedItem = ((java.util.List) pageBaseData.getData()).get(position);
            scrollToPosition(position);
        }

    }

    /**
     * Used for empty results: it ends whichever of load-more or refresh is running and shows the
     * empty footer when the adapter has no rows.
     */
    public void updateRefreshState(){
        if(refreshLayout == null){
            return;
        }
        if(refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Loading){
            refreshLayout.finishLoadMore();
        }
        if(refreshLayout.getState() == com.scwang.smartrefresh.layout.constant.RefreshState.Refreshing){
            refreshLayout.finishRefresh();
        }
        if(adapter.getData() == null || adapter.getData().size() == 0 ){
            setFooterVisible(true);
        }else{
            setFooterVisible(false);
        }

    }

    public void finishRefreshOrLoad(boolean isRefresh,boolean hasMore){
        if(refreshLayout != null){
            if(isRefresh){
                refreshLayout.finishRefresh();
                // resetNoMoreData turns load-more back on after an earlier
                // finishLoadMoreWithNoMoreData.
                refreshLayout.resetNoMoreData();
            }else{
                if(hasMore){
                    refreshLayout.finishLoadMore();
                }else{
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }


    /**
     * 滚动
     * @param position
     */
    public void scrollToItem(int position) {
        // The old target is kept before it is overwritten, so the shift since the last jump can be
        // computed below.
        int previousPosition = selectedPosition;
        selectedPosition = position;

        // With page size 10, position 37 maps to page 37 / 10 + 1 = 4; if that page does not count
        // as loaded, it is requested with pushMessage set.
        int page = toPageNumber(position);
        // 指定条目所在的页已被加载
        if (isPageLoaded(page)) {
            // selectedItem gives the current index of the previous target, even after pages were
            // prepended; for example, it sits at index 17 after page 3 was added above page 4, so
            // scrollToItem(35) after 37 scrolls to 17 + 35 - 37 = 15.
            if (selectedItem != null && adapter.getData().contains(selectedItem)) {
                // Prepended pages shift positions, so the target is counted from the selected
                // item's current index.
                scrollToPosition(adapter.getData().indexOf(selectedItem) + position - previousPosition);
            } else if (adapter.getData().size() >= position) {
                // Without a tracked item, the position is used as a list index, but only when the
                // list has at least that many rows.
                scrollToPosition(position);
            }
        } else {
            // 加载相应页的数据，并滚动到相应页位置
           loadPage(page,false,true);
        }
    }

    /**
     * 获取是否被加载
     * @param requestPage
     * @return
     */
    private boolean isPageLoaded(int requestPage){
        // True for loadedPage or any page below endPage; after resetPagingFrom(4), endPage is 5,
        // so pages 1 to 4 all count as loaded.
        return requestPage == loadedPage || requestPage < endPage;
    }

    private int getRequestPage() {
        // Returns requestPage only while it is above minPage; a requestPage of 1 or less gives 1.
        if (requestPage > minPage) {
            if (requestPage <= 1) {
                requestPage = 1;
            }
            return requestPage;
        }
        return 1;
    }

    private int getNextPage() {
        // Returns the larger of nextPage and endPage; after resetPaging that is 2, and after
        // resetPagingFrom(4) it is 5.
        return nextPage > endPage ? nextPage : endPage;
    }
    /**
     * 上一页
     */
    private void decrementRequestPage(){
        // Stops at minPage, so repeated pull-downs go down through the pages until getRequestPage
        // returns 1.
        if (requestPage > minPage) {
            requestPage--;
        } else {
            minPage = 1;
        }
    }

    /**
     * 下一页
     */
    private void advanceEndPage(){
        // After resetPagingFrom(4), nextPage and endPage are both 5, so the else branch runs and
        // endPage becomes 6 once page 5 has been appended.
        if (nextPage > endPage) {
            nextPage += 1;
            endPage = nextPage;
        }
        else {
            endPage += 1;
        }
    }
    /**
     * 转换成页偏移
     * @param position
     * @return
     */
    private int toPageOffset(int position) {
        // Position within its page, for example 37 % 10 = 7.
        return position % getPageSize();
    }

    /**
     * 转换成页码
     * @param position
     * @return
     */
    private int toPageNumber(int position) {
        // Pages are numbered from 1, for example position 9 is on page 1 and position 10 on page
        // 2.
        return position / getPageSize() + 1;
    }


    /**
     * 重置当前页
     * @param pageNumber
     */
    private void resetPagingFrom(int pageNumber) {
        // For page 4: requestPage 3 for the next pull-down, loadedPage 4, and nextPage and endPage
        // 5 for the next load-more.
        requestPage = pageNumber - 1;
        loadedPage = pageNumber;
        nextPage = loadedPage + 1;
        endPage = nextPage;
        minPage = 1;
    }

    private void resetPaging() {
        // This is the state for a list that holds only page 1: pull-down asks for page 1 and
        // load-more asks for page 2.
        minPage  = 1;
        requestPage = 1;
        loadedPage = 1;
        nextPage = 1;
        endPage = 2;
    }

    /**
     * 滚动到指定位置
     *
     */
    public void scrollToPosition(int position) {
        LinearLayoutManager lm = ((LinearLayoutManager) recyleView.getLayoutManager());
        // An offset of 0 puts the target row at the top edge of the list.
        lm.scrollToPositionWithOffset(position, 0);
        lm.setStackFromEnd(false);
    }

    public String getToolbarTitle() {
        return null;
    }

    /**
     * Called once in onLazyLoad; the adapter's data list is the one that onDataLoaded edits
     * directly.
     */
    public abstract BaseQuickAdapter createAdapter();

    /**
     * onDataLoaded takes the same two flags, so a result should be passed back with the values it
     * was requested with.
     */
    public abstract void loadPage(int requestPage,boolean isRefresh,boolean pusMessage);

    @Override
    public void onFragmentVisible() {

    }

    public void onListItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onFragmentInvisible() {

    }

    /**
     * toPageNumber and toPageOffset both assume that each page holds exactly this many rows.
     */
    public int getPageSize() {
        return 10;
    }

    public void onExtraInit() {
    }

    /**
     * When true, onLazyLoad wires the back-to-top image and the scroll listener; otherwise the
     * image is never shown.
     */
    public boolean isShowTopButton() {
        return false;
    }
}
