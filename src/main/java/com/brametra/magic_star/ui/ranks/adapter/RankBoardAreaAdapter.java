/*
 * Renders the rows of an area ranking board, using the same row types as the plain board adapter
 * plus type 10 for entries laid out with a FlowLayout, and with a RankAreaBoard behind it.
 * updateAreaData must run before a selectable header is bound, because convertHead reads the
 * current index from areaBoard. Picking an option on the header switch writes the index into the
 * head, the switch tag and areaBoard, then reloads the whole list from areaBoard.getData() and
 * reports the change as an item-child click. getHead2 exposes the last bound head so a click
 * receiver can read the selection.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.rank.BoardHead;
import com.brametra.magic_star.model.rank.BoardItem;
import com.brametra.magic_star.model.rank.BoardPoint;
import com.brametra.magic_star.model.rank.MultipleItem;
import com.brametra.magic_star.model.rank.RankAreaBoard;
import com.brametra.magic_star.model.rank.RankBoardModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.widgets.DrawLineView;
import com.brametra.magic_star.widgets.switchview.SwitchView;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * area tab adapter
 */
public class RankBoardAreaAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Holds the header from the latest convertHead; the switch listener writes the selection into
     * it, and getHead2 returns it.
     */
    private BoardHead head;
    /**
     * Board whose current index drives the switch and whose data fills the list; it is set only
     * through updateAreaData.
     */
    private RankAreaBoard areaBoard;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        convertItem(helper, (MultipleItem) item);
    }

    /**
     * Types 4 to 9 bind as in RankBoardAdapter, and 10 adds the flow entry; other types bind
     * nothing.
     */
    protected void convertItem(BaseViewHolder helper, MultipleItem<RankBoardModel> item) {
        switch (item.getItemType()) {
            case 4:
                convertHead(helper, item);
                break;
            case 5:
                convertTitlesFour(helper, item);
                break;
            case 6:
                convertBoardItem(helper, item);
                break;
            case 7:
                convertAreaItem(helper, item);
                break;
            case 8:
                convertFootPrompt(helper, item);
                break;
            case 9:
                convertTitlesThree(helper, item);
                break;
                // 流式布局
            case 10:
                convertFlowItem(helper, item);
                break;
        }
    }

    /**
     * Binds the header. The switch is shown and set to areaBoard's current index only when the
     * head is selectable, and the help icon is shown only when enabled. The switch gets three
     * fixed labels on every bind.
     */
    private void convertHead(final BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {
        BoardHead head = item.getData().getHead();
        setHead(head);
        helper.setText(R.id.nameTv, head.getTitle());
        // 切换
        if (head.isSelect()) {
            helper.getView(R.id.switchView).setVisibility(View.VISIBLE);
            ((SwitchView) helper.getView(R.id.switchView)).setUiCurrentSel(areaBoard.getInndex());
        } else {
            helper.getView(R.id.switchView).setVisibility(View.INVISIBLE);
        }
        // 帮助
        if (head.isHelp()) {
            helper.getView(R.id.helpImg).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.helpImg).setVisibility(View.INVISIBLE);
        }

        // The three option labels are fixed literals, rebuilt on each bind.
        List<String> items = new ArrayList<>();
        items.add("zc");
        items.add("zc1");
        items.add("zc2");
        ((SwitchView) helper.getView(R.id.switchView)).setItems(items);

        ((SwitchView) helper.getView(R.id.switchView)).setListener(new SwitchView.SwitchListener() {
            @Override
            public void onSelected(int select) {
                // Updates the adapter's head and this row's head alike, so getHead2 reports the
                // new index even if the field held another row's head.
                RankBoardAreaAdapter.this.head.setCurSelIndex(select);
                item.getData().getHead().setCurSelIndex(select);
                helper.getView(R.id.switchView).setTag(select);
                // 切换 area
                areaBoard.setInndex(select);
                // The position is captured before the list is replaced, because once the data set
                // has changed RecyclerView reports NO_POSITION for this holder until the next
                // layout.
                int position = helper.getAdapterPosition();
                // Re-setting areaBoard's own data rebuilds every row, including this header, which
                // then binds with the new index.
                updateAreaData(areaBoard, areaBoard.getData());

                // Expects an item-child click listener to be registered; the receiver gets the
                // switch view with the selected index in its tag.
                getOnItemChildClickListener().onItemChildClick(RankBoardAreaAdapter.this, helper.getView(R.id.switchView), position);
            }
        });
        // 为子 View 设置点击事件
        helper.addOnClickListener(R.id.helpImg);
    }

    /**
     * Reads titles 0 to 3, so the list needs at least four entries; fourTv is set visible on every
     * bind.
     */
    private void convertTitlesFour(BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {
        List<String> titles = item.getData().getTitle().getTitles();
        helper.setText(R.id.onedTv, titles.get(0));
        helper.setText(R.id.twoTv, titles.get(1));
        helper.setText(R.id.threeTv, titles.get(2));
        helper.setText(R.id.fourTv, titles.get(3));
        helper.getView(R.id.fourTv).setVisibility(View.VISIBLE);
    }

    /**
     * Reads three titles and sets fourTv to GONE so that it takes no space.
     */
    private void convertTitlesThree(BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {
        List<String> titles = item.getData().getTitle().getTitles();
        helper.setText(R.id.onedTv, titles.get(0));
        helper.setText(R.id.twoTv, titles.get(1));
        helper.setText(R.id.threeTv, titles.get(2));
        helper.getView(R.id.fourTv).setVisibility(View.GONE);
    }

    /**
     * Uses the same binding as the plain board entry: avatar, nick, rank number, formatted
     * getSlave value, trend line, and a medal only for ranks 1 to 3.
     */
    private void convertBoardItem(BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {

        BoardItem boardItem = item.getData().getItem();

        ImageLoader3.getInstance().load((ImageView) helper.getView(R.id.headImg), boardItem.getHeadUrl());

        helper.setText(R.id.nameTv, boardItem.getNick());
        helper.setText(R.id.indexTv, String.valueOf(boardItem.getSortIndex()));
        helper.setText(R.id.suanliTv, NumberUtils.formatNumber(Double.valueOf(boardItem.getSlave())));
        DrawLineView drawLineView = helper.getView(R.id.trendView);
        // The line view is reused across rows, so old points are cleared before new ones are
        // added.
        drawLineView.clearPoints();
        for (BoardPoint point : boardItem.getTrends()) {
            drawLineView.addPoint(point.getX(), point.getY());
        }
        drawLineView.invalidate();

        ImageView indexView = (ImageView) helper.getView(R.id.indexImg);
        // Ranks above 3 clear the image, so a reused row keeps no stale medal; rank 4, for
        // example, shows none.
        if (boardItem.getSortIndex() == 1) {
            indexView.setImageResource(R.drawable.inde_one);       // 动态设置图片背景
            helper.setImageResource(R.id.indexImg, R.drawable.inde_one);
        } else if (boardItem.getSortIndex() == 2) {
            indexView.setImageResource(R.drawable.index_two);
        } else if (boardItem.getSortIndex() == 3) {
            indexView.setImageResource(R.drawable.index_three);
        } else {
            indexView.setImageBitmap(null);
        }
    }

    /**
     * Area entry: shows getCountriy text and sets the top-three image in tagImg. When getTrends is
     * null it adds no points, but still clears and redraws the line.
     */
    private void convertAreaItem(BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {

        BoardItem boardItem = item.getData().getItem();

        ImageLoader3.getInstance().load((ImageView) helper.getView(R.id.headImg), boardItem.getHeadUrl());

        helper.setText(R.id.nameTv, boardItem.getNick());
        helper.setText(R.id.contentTv, boardItem.getCountriy());
        helper.setText(R.id.suanliTv, NumberUtils.formatNumber(Double.valueOf(boardItem.getSlave())));
        DrawLineView drawLineView = helper.getView(R.id.trendView);

        drawLineView.clearPoints();
        // The null check leaves an empty line rather than the previous row's points.
        if (boardItem.getTrends() != null) {
            for (BoardPoint point : boardItem.getTrends()) {
                drawLineView.addPoint(point.getX(), point.getY());
            }
        }
        drawLineView.invalidate();

        ImageView indexView = (ImageView) helper.getView(R.id.tagImg);
        if (boardItem.getSortIndex() == 1) {
            indexView.setImageResource(R.drawable.kol_top_one);       // 动态设置图片背景
        } else if (boardItem.getSortIndex() == 2) {
            indexView.setImageResource(R.drawable.kol_top_two);
            helper.setImageResource(R.id.tagImg, R.drawable.kol_top_two);
        } else if (boardItem.getSortIndex() == 3) {
            indexView.setImageResource(R.drawable.kol_top_three);
        } else {
            indexView.setImageBitmap(null);
        }

    }

    /**
     * Flow entry: shows the same text and top-three image as an area entry, but draws no trend
     * line.
     */
    private void convertFlowItem(BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {

        BoardItem boardItem = item.getData().getItem();

        ImageLoader3.getInstance().load((ImageView) helper.getView(R.id.headImg), boardItem.getHeadUrl());

        helper.setText(R.id.nameTv, boardItem.getNick());
        helper.setText(R.id.contentTv, boardItem.getCountriy());
        helper.setText(R.id.suanliTv, NumberUtils.formatNumber(Double.valueOf(boardItem.getSlave())));

        FlowLayout flowLayout = (FlowLayout) helper.getView(R.id.flowLayout);

        ImageView indexView = (ImageView) helper.getView(R.id.tagImg);
        // Ranks 1 to 3 pick their image and others clear it, so rank 5, for example, shows nothing
        // even on a recycled row.
        if (boardItem.getSortIndex() == 1) {
            indexView.setImageResource(R.drawable.kol_top_one);       // 动态设置图片背景
        } else if (boardItem.getSortIndex() == 2) {
            indexView.setImageResource(R.drawable.kol_top_two);
            helper.setImageResource(R.id.tagImg, R.drawable.kol_top_two);
        } else if (boardItem.getSortIndex() == 3) {
            indexView.setImageResource(R.drawable.kol_top_three);
        } else {
            indexView.setImageBitmap(null);
        }

    }

    /**
     * Shows the row's prompt text in the footer.
     */
    private void convertFootPrompt(BaseViewHolder helper, MultipleItem<RankBoardModel> item) {
        helper.setText(R.id.footTv, item.getData().getPromptInfo());
    }

    /**
     * Returns the header bound most recently, including any selection the switch wrote into it;
     * RankAdapter reads it when a click comes from this adapter.
     */
    public BoardHead getHead2() {
        return head;
    }

    public void setHead(BoardHead head) {
        this.head = head;
    }

    /**
     * Keeps the board for convertHead and the switch listener, then replaces the list through
     * setNewData, which rebinds every row.
     */
    public void updateAreaData(RankAreaBoard areaBoard, List<MultipleItem<RankBoardModel>> data) {
        this.areaBoard = areaBoard;
        setNewData(data);
    }

    /**
     * Starts with a null data list; areaBoard stays null until updateAreaData is called.
     */
    protected RankBoardAreaAdapter() {
        super(null);
    }
}
