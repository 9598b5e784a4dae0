/*
 * Binds the rows of a ranking screen, choosing by item type between three kinds of row. A board
 * row hosts a nested list of board entries. A KOL row shows prices, a progress bar and a flow of
 * tag chips. A service row hosts a four-column grid of service tags. Nested adapters are created
 * once per nested RecyclerView and get new data on later binds, and their clicks come back through
 * onItemClick and onItemChildClick to the RankItemListener. For paged boards, a callback stores
 * the remaining pages in pendingPages, and loadNextPage appends them one at a time to the board
 * adapter while driving this adapter's load-more state.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import debug.log.Logger;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ResultCallback;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.rank.BaseRankModel;
import com.brametra.magic_star.model.rank.BoardHead;
import com.brametra.magic_star.model.rank.MultipleItem;
import com.brametra.magic_star.model.rank.RankBoardModel;
import com.brametra.magic_star.ui.ranks.listener.RankItemListener;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜 复合 adapter
 */
public class RankAdapter extends BaseMultiItemQuickAdapter implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * These hold the nested adapters created most recently; each new creation replaces the
     * reference, and loadNextPage writes to whichever boardAdapter is current at that moment.
     */
    private RankServiceAdapter serviceAdapter;
    private RankBoardDynicAdapter boardAdapter;
    /**
     * Receives every row, tag and nested-list click; each forwarding path checks it for null, so
     * clicks are dropped while it is unset.
     */
    private RankItemListener listener;
    /** 待加载的装着多页数据的 list **/
    private List<List<MultipleItem<RankBoardModel>>> pendingPages;

    /**
     * Pool of tag TextViews that belong to no FlowLayout, shared by every KOL row: convertKol
     * fills it with surplus chips, and obtainTagView takes from its front before inflating new
     * ones.
     */
    private List<TextView> recycledTagViews = new ArrayList<>();
    /**
     * Board rows with a rankType above 7 load their entries in pages; 7 or below show every entry
     * at once.
     */
    private int rankType;

    /**
     * Every row in the data must be a MultipleItem, or this cast fails.
     */
    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MultipleItem) item);
    }

    /**
     * Item type 1 is a board, 2 a KOL entry and 3 a service grid; any other type binds nothing and
     * leaves the recycled view as it was.
     */
    protected void convertItem(BaseViewHolder helper, MultipleItem<BaseRankModel> item) {
        switch (item.getItemType()) {
            case 1:
                convertBoard(helper, item);
                break;
            case 2:
                convertKol(helper, item);
                break;
            case 3:
                convertService(helper, item);
                break;
        }
    }

    /**
     * Fills the nested vertical list of a board row with what getReginsData returns now; for paged
     * types, the remaining pages arrive later through the callback. Region selection is handled by
     * a listener on the nested adapter.
     */
    private void convertBoard(final BaseViewHolder helper, final MultipleItem<BaseRankModel> item) {

        helper.setNestView(R.id.itemChildList);
        final RecyclerView recyclerView = helper.getView(R.id.nestRcyView);
        // A new LinearLayoutManager is set on every bind, replacing whatever the recycled view
        // held.
        recyclerView.setLayoutManager(new LinearLayoutManager(helper.itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        /** 内容 **/
        List<MultipleItem<RankBoardModel>> boardItems = null;

        if (rankType > 7) {

            // The empty callback is only there to obtain the temporary list, which is then
            // emptied; this happens only while the nested list has no adapter, that is, on its
            // first bind.
            if (recyclerView.getAdapter() == null) {
                /** Adapter 为 Null 时，跟随一起清空缓存 **/
                item.getData().getNetRankData().getTempList(new ResultCallback() {
                    @Override
                    public void onResult(Object object) {
                    }
                }).clear();
            }

            // The callback receives the remaining pages as a list of pages; posting loadNextPage
            // to the view defers the first append to a later pass on the UI thread instead of
            // running it inside this bind.
            boardItems = item.getData().getNetRankData().getReginsData(rankType, new ResultCallback() {
                @Override
                public void onResult(Object object) {
                    /** 分页完毕回调 **/
                    pendingPages = (List<List<MultipleItem<RankBoardModel>>>) object;
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadNextPage();
                        }
                    });
                }
            });
        } else {
            // 直接全部显示的
            boardItems = item.getData().getNetRankData().getReginsData(rankType, null);
        }

        // On the first bind of this nested list, build its adapter, hook region selection, and
        // register this adapter for item and child clicks so they reach onItemClick and
        // onItemChildClick.
        if (recyclerView.getAdapter() == null) {

            boardAdapter = new RankBoardDynicAdapter(item.getData().getNetRankData(), boardItems);
            // Choosing another region drops any pages still pending from the previous region,
            // re-enables load-more on this outer adapter, and reloads entries by the same two
            // paths as above before pushing them into the nested adapter.
            boardAdapter.setSelectListener(new RankBoardDynicAdapter.SelectListener() {
                @Override
                public void onIndexSelected(int index) {
                    /** 区域点击之后分页的缓存清空 **/
                    pendingPages = null;

                    List<MultipleItem<RankBoardModel>> boardItems = null;
                    if (rankType > 7) {
                        if (recyclerView.getAdapter() == null) {
                            /** Adapter 为 Null 时，跟随一起清空缓存 **/
                            item.getData().getNetRankData().getTempList(new ResultCallback() {
                                @Override
                                public void onResult(Object object) {
                                }
                            }).clear();
                        }
                        setEnableLoadMore(true);
                        /** content **/
                        boardItems = item.getData().getNetRankData().getReginsData(rankType, new ResultCallback() {
                            @Override
                            public void onResult(Object object) {
                                /** 分页完毕回调 **/
                                pendingPages = (List<List<MultipleItem<RankBoardModel>>>) object;
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadNextPage();
                                    }
                                });
                            }
                        });
                    } else {
                        // 直接全部显示的
                        boardItems = item.getData().getNetRankData().getReginsData(rankType, null);
                    }
                    // The adapter is read back from the view rather than from boardAdapter, so the
                    // update lands on the list that was clicked even if the field now points to a
                    // newer one.
                    RankBoardDynicAdapter adapter = (RankBoardDynicAdapter) recyclerView.getAdapter();
                    adapter.updateData(item.getData().getNetRankData(), boardItems);
                }
            });
            boardAdapter.setOnItemClickListener(this);
            boardAdapter.setOnItemChildClickListener(this);
            recyclerView.setAdapter(boardAdapter);
        } else {
            // 直接填充数据
            RankBoardDynicAdapter adapter = (RankBoardDynicAdapter) recyclerView.getAdapter();
            adapter.updateData(item.getData().getNetRankData(), boardItems);
        }
    }

    /**
     * Binds the service row: it hides the header switch, titles the header from a string resource,
     * and shows getServices() in a four-column vertical staggered grid. The RankServiceAdapter is
     * created on the first bind, and later binds replace its data.
     */
    private void convertService(final BaseViewHolder helper, final MultipleItem<BaseRankModel> item) {

        helper.setNestView(R.id.itemChildList);
        helper.setVisible(R.id.switchView, false);
        View hiView = helper.getView(R.id.headView);
        TextView titleTv = (TextView) hiView.findViewById(R.id.nameTv);
        titleTv.setText(MyApplication.getAppContext().getString(R.string.hiione_service_tag));

        final RecyclerView recyclerView = helper.getView(R.id.nestRcyView);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        if (recyclerView.getAdapter() == null) {
            serviceAdapter = new RankServiceAdapter(R.layout.item_rank_tag, item.getData().getServices());
            serviceAdapter.setOnItemClickListener(this);
            serviceAdapter.setOnItemChildClickListener(this);
            recyclerView.setAdapter(serviceAdapter);
        } else {
            // 直接填充数据
            RankServiceAdapter adapter = (RankServiceAdapter) recyclerView.getAdapter();
            adapter.setNewData(item.getData().getServices());
        }
    }

    /**
     * Binds one KOL entry: banner, name, text, progress, three formatted prices, and the change
     * rate colored by its sign. A whole-row click goes to listener.onRankClick and a tag click to
     * listener.onRankLongClick, each with the holder's adapter position read at click time.
     */
    private void convertKol(final BaseViewHolder helper, MultipleItem<BaseRankModel> item) {
        /* kol 排行榜 **/
        final KolFameModel model = item.getData().getKol();

        ImageLoader3.getInstance().load((ImageView)helper.getView(R.id.headImg), model.getFame_banner());
        helper.setText(R.id.nameTv, model.getFame_name());
        helper.setText(R.id.contentTv, model.getFame_content());
        ProgressBar progressBar = (ProgressBar) helper.getView(R.id.progressBar);
        progressBar.setProgress(model.getProgress());
        helper.setText(R.id.curPriceTv, NumberUtils.formatStringNumber(model.getCoin_market_price()));
        helper.setText(R.id.initPriceTv, NumberUtils.formatStringNumber(model.getCoin_price()));
        helper.setText(R.id.totalTv, NumberUtils.formatStringNumber(model.getCoin_total()));
        // A negative change uses the fall color, while zero and positive values use the rise
        // color; for example, -2.5 is shown as a fall and 0 as a rise.
        if (NumberUtils.parseDouble(model.getCoin_change()) < 0) {
            ((TextView)helper.getView(R.id.rateTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_fall));
        } else {
            ((TextView)helper.getView(R.id.rateTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_rise));
        }
        helper.setText(R.id.rateTv, NumberUtils.formatStringNumber(model.getCoin_change()) + "%");
        // A new listener is set on each bind so that it captures this row's model rather than one
        // from an earlier use of the view.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != listener){
                    listener.onRankClick(v, model, helper.getAdapterPosition());
                }
            }
        });

        /** tag **/
        FlowLayout flowLayout = (FlowLayout) helper.getView(R.id.flowLayout);
        // With no tags, every chip is removed outright, and these removed chips are not added to
        // the pool.
        if (null == model.getTags() || model.getTags().size() == 0) {
            flowLayout.removeAllViews();
        } else {
            /** 流式布局更新策略 */
            int visibleChildCount = flowLayout.getChildCount();
            // Example: 5 chips shown with 3 tags gives 2, so the last two chips move into the
            // pool. With 2 chips and 4 tags the value is negative, the loop does nothing, and the
            // two missing chips come from obtainTagView below.
            int subChildCount = visibleChildCount - model.getTags().size();
            // 将多余的子控件缓存起来
            for (int i = 0; i < subChildCount; i++) {
                // Always takes the current last child, so chips are trimmed from the end and the
                // first ones stay in place for reuse.
                TextView removeView = (TextView) flowLayout.getChildAt(flowLayout.getChildCount() - 1);
                if (removeView != null) {
                    flowLayout.removeView(removeView);
                    recycledTagViews.add(removeView);
                }
            }
            for (int i = 0; i < model.getTags().size(); i++) {
                TagModel tag = (TagModel) model.getTags().get(i);
                // Existing chips are reused in order; a null child means the index is past the
                // end, so a pooled or newly inflated chip is appended.
                TextView tagTv = (TextView) flowLayout.getChildAt(i);
                if (tagTv == null) {
                    tagTv = obtainTagView();
                    flowLayout.addView(tagTv);
                }
                tagTv.setText(tag.getTag_name());
                // The TagModel is kept on the chip as its view tag.
                tagTv.setTag(tag);
                // 点击事件
                tagTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != listener){
                            listener.onRankLongClick(v, model, helper.getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    /**
     * Hands out the oldest pooled chip first. With an empty pool it inflates a new one with no
     * root, which drops the root's layout parameters, so addView later gives the chip the
     * FlowLayout's defaults.
     */
    private TextView obtainTagView() {
        if (recycledTagViews.size() > 0) {
            return recycledTagViews.remove(0);
        }
        return (TextView) mLayoutInflater.inflate(R.layout.item_textview_smaill, null);
    }


    /**
     * Routes item clicks from nested adapters by source type. A RankBoardAreaAdapter sends its
     * last bound head to onRankClick, and a RankBoardDynicAdapter sends its rank data to
     * onRankLongClick. Any other source goes to onRankClick with a null head.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        if (null != listener) {

            if (adapter instanceof RankBoardAreaAdapter) {

                BoardHead boardHead = ((RankBoardAreaAdapter) adapter).getHead2();
                listener.onRankClick(adapter, view, position, boardHead);

            } else if (adapter instanceof RankBoardDynicAdapter) {

                listener.onRankLongClick(adapter, view, position, ((RankBoardDynicAdapter) adapter).getRankData());

            } else {
                listener.onRankClick(adapter, view, position, (BoardHead) null);
            }
        }
    }

    /**
     * Mirrors onItemClick for child-view clicks but swaps onRankClick and onRankLongClick for each
     * source type; the position is logged first.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        Logger.log("item click position %s", position);

        if (null != listener) {

            if (adapter instanceof RankBoardAreaAdapter) {

                BoardHead boardHead = ((RankBoardAreaAdapter) adapter).getHead2();
                listener.onRankLongClick(adapter, view, position, boardHead);

            } else if (adapter instanceof RankBoardDynicAdapter) {

                listener.onRankClick(adapter, view, position, ((RankBoardDynicAdapter) adapter).getRankData());

            } else {
                listener.onRankLongClick(adapter, view, position, (BoardHead) null);
            }
        }
    }

    /**
     * Appends one pending page to the board adapter per call and reports load-more state on this
     * outer adapter. A null or empty pending list ends loading; otherwise one page is added and
     * loading is marked complete.
     */
    public void loadNextPage() {

        // Null means no paging is in progress, for example right after a region change cleared it.
        if (pendingPages == null) {
            loadMoreEnd(true);
            return;
        }
        if (pendingPages.size() > 0) {
            // Pages are taken from the front, so they are appended in the order the callback
            // delivered them and each is used once.
            List<MultipleItem<RankBoardModel>> nextpage = pendingPages.remove(0);
            // The page is inserted before the current last entry: with 10 entries it goes in at
            // index 9, so the old last entry stays at the end. An empty list would give -1, which
            // is clamped to 0.
            int index = boardAdapter.getData().size() - 1;
            if (index < 0) {
                index = 0;
            }
            boardAdapter.getData().addAll(index, nextpage);
            // A full refresh follows because the insert went straight into the adapter's backing
            // list.
            boardAdapter.notifyDataSetChanged();

            loadMoreComplete();
        } else {
            loadMoreEnd(true);
        }
    }

    /**
     * Starts with a null data list for the base adapter; being protected, it can only be called
     * from this package or a subclass.
     */
    protected RankAdapter() {
        super(null);
    }
}
