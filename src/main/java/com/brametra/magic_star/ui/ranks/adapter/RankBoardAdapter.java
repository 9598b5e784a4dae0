/*
 * Renders the rows of a ranking board by item type. These are a header with a switch and help
 * icon, and title rows of three or four columns. Ranked entries get a trend line and a medal for
 * the top three, area entries also show a country line, and a footer row shows prompt text. A
 * selection on the header switch is stored in the switch view's tag and reported as an item-child
 * click with the header's position, and the help icon is registered as a clickable child view.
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
import com.brametra.magic_star.model.rank.RankBoardModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.widgets.DrawLineView;
import com.brametra.magic_star.widgets.switchview.SwitchView;

import java.util.List;

public class RankBoardAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Holds the header from the most recent convertHead call.
     */
    private BoardHead head;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every row must be a MultipleItem, or this cast fails.
        convertItem(helper, (MultipleItem) item);
    }

    /**
     * Types 4 to 9 map to header, four titles, board entry, area entry, footer and three titles;
     * any other type binds nothing.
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
        }
    }

    /**
     * Records the bound head, then shows the switch and help icon only when the head enables them.
     * It uses INVISIBLE, so the header keeps the same layout either way.
     */
    private void convertHead(final BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {
        BoardHead head = item.getData().getHead();
        setHead(head);
        helper.setText(R.id.nameTv, head.getTitle());
        // 切换
        if (head.isSelect()) {
            helper.getView(R.id.switchView).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.switchView).setVisibility(View.INVISIBLE);
        }
        // 帮助
        if (head.isHelp()) {
            helper.getView(R.id.helpImg).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.helpImg).setVisibility(View.INVISIBLE);
        }

        ((SwitchView) helper.getView(R.id.switchView)).setListener(new SwitchView.SwitchListener() {
            @Override
            public void onSelected(int select) {
                // The chosen index travels in the switch view's tag, so the receiver reads it from
                // the view it is given; this path expects an item-child click listener to be
                // registered.
                helper.getView(R.id.switchView).setTag(select);
                getOnItemChildClickListener().onItemChildClick(RankBoardAdapter.this, helper.getView(R.id.switchView), helper.getAdapterPosition());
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
     * Reads three titles, so the list needs at least three entries; GONE removes fourTv from
     * layout instead of leaving a blank column.
     */
    private void convertTitlesThree(BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {
        List<String> titles = item.getData().getTitle().getTitles();
        helper.setText(R.id.onedTv, titles.get(0));
        helper.setText(R.id.twoTv, titles.get(1));
        helper.setText(R.id.threeTv, titles.get(2));
        helper.getView(R.id.fourTv).setVisibility(View.GONE);
    }

    /**
     * Binds a ranked entry: avatar, nick, rank number, formatted getSlave value, and a trend line
     * rebuilt from getTrends.
     */
    private void convertBoardItem(BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {

        BoardItem boardItem = item.getData().getItem();

        ImageLoader3.getInstance().load((ImageView) helper.getView(R.id.headImg), boardItem.getHeadUrl());

        helper.setText(R.id.nameTv, boardItem.getNick());
        helper.setText(R.id.indexTv, String.valueOf(boardItem.getSortIndex()));
        helper.setText(R.id.suanliTv, NumberUtils.formatNumber(Double.valueOf(boardItem.getSlave())));
        DrawLineView drawLineView = helper.getView(R.id.trendView);
        // Clearing first matters because the line view is recycled; without it, points from an
        // earlier row would remain on the line.
        drawLineView.clearPoints();
        for (BoardPoint point : boardItem.getTrends()) {
            drawLineView.addPoint(point.getX(), point.getY());
        }
        drawLineView.invalidate();

        ImageView indexView = (ImageView) helper.getView(R.id.indexImg);
        // Ranks 1 to 3 get their medal image; any other rank clears the image, so a recycled row
        // keeps no stale medal and rank 4, for example, shows none.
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
     * Works like convertBoardItem but shows getCountriy text instead of a rank number and skips
     * points when getTrends is null. It puts the top-three image in tagImg.
     */
    private void convertAreaItem(BaseViewHolder helper, final MultipleItem<RankBoardModel> item) {

        BoardItem boardItem = item.getData().getItem();

        ImageLoader3.getInstance().load((ImageView) helper.getView(R.id.headImg), boardItem.getHeadUrl());

        helper.setText(R.id.nameTv, boardItem.getNick());
        helper.setText(R.id.contentTv, boardItem.getCountriy());
        helper.setText(R.id.suanliTv, NumberUtils.formatNumber(Double.valueOf(boardItem.getSlave())));
        DrawLineView drawLineView = helper.getView(R.id.trendView);

        drawLineView.clearPoints();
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
     * Shows the row's prompt text in the footer.
     */
    private void convertFootPrompt(BaseViewHolder helper, MultipleItem<RankBoardModel> item) {
        helper.setText(R.id.footTv, item.getData().getPromptInfo());
    }

    public void setHead(BoardHead head) {
        this.head = head;
    }

    /**
     * Starts with a null data list for the base adapter.
     */
    protected RankBoardAdapter() {
        super(null);
    }
}
