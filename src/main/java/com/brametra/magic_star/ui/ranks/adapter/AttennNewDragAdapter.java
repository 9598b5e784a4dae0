/*
 * Binds swipeable list rows for fame entries, each showing either a market-style or a
 * profile-style layout in the same item view. convert casts each item to KolFameModel and passes
 * it to bindFameItem, which sets up the swipe drawer, picks the layout from the item type and
 * fameMode, and hands off to bindKolItem or bindAttentionItem. The swipeEnabled and fameMode flags
 * are shared state read on each bind. Pin, delete and content clicks go to the item-child click
 * listener with the header count subtracted, so it receives a data index.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import debug.log.Logger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.adapter.BaseDragAdapter;
import com.brametra.magic_star.model.AttentionFameModel;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.Date;
import java.util.List;

public class AttennNewDragAdapter extends BaseDragAdapter {

    /**
     * Read on every bind; when false, bindFameItem turns the drawer off and skips its pin and
     * delete listeners.
     */
    private boolean swipeEnabled = true;
    /**
     * Picks the type code that marks a market-style row: 1 when true, 10 when false; every other
     * code gets the profile-style layout.
     */
    private boolean fameMode = true;

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items that are not KolFameModel make this cast throw; profile-style items must also be
        // AttentionFameModel, because bindAttentionItem casts again.
        bindFameItem(helper, (KolFameModel) item);
    }

    public AttennNewDragAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    protected void bindFameItem(final BaseViewHolder holder, KolFameModel item) {

        SwipeLayout swpe = holder.getView(R.id.swipe);

        // With fameMode true, type 1 gives the market layout and type 10 the profile layout; with
        // fameMode false the two swap.
        boolean isKol = fameMode ? item.getType() == 1 : item.getType() == 10;

        // Rows are recycled and may keep an enabled drawer from an earlier item, so the flag is
        // applied in both branches.
        if (!swipeEnabled) {
            swpe.setSwipeEnabled(false);
        } else {
            swpe.setSwipeEnabled(true);
            swpe.setShowMode(SwipeLayout.ShowMode.PullOut);
            // Dragging from the right edge reveals bottomLl, and PullOut slides it in beside the
            // content.
            swpe.addDrag(SwipeLayout.DragEdge.Right, holder.getView(R.id.bottomLl));
            swpe.setClickToClose(true);
            // A top of 0 means not pinned, so the button offers to pin; any other value offers to
            // unpin.
            if (item.getTop() == 0) {
                holder.setText(R.id.topView, MyApplication.getAppContext().getString(R.string.set_top));
            } else {
                holder.setText(R.id.topView, MyApplication.getAppContext().getString(R.string.cancle_top));
            }
            holder.getView(R.id.topView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not bind time, so it stays current after
                    // moves; subtracting headers gives the data index, e.g. adapter position 3
                    // with one header gives 2.
                    getOnItemChildClickListener().onItemChildClick(AttennNewDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
                }
            });
            holder.getView(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getOnItemChildClickListener().onItemChildClick(AttennNewDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
                }
            });
        }

        // Each branch sets the visibility of every shared section, so a recycled row never keeps
        // sections from the other layout.
        if (isKol) {
            bindKolItem(holder, item);
        } else {
            bindAttentionItem(holder, item);
        }
        holder.getView(R.id.contentRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("click %s %s", holder.getAdapterPosition(), getHeaderLayoutCount());
                getOnItemChildClickListener().onItemChildClick(AttennNewDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
            }
        });

        ItemAnimHelper.bind(holder.itemView, holder.getAdapterPosition() - getHeaderLayoutCount());

    }

    /**
     * Fills the profile-style layout and registers the same three click listeners again; when
     * swipe is on it repeats the drawer setup from bindFameItem.
     */
    private void bindAttentionItem(final BaseViewHolder helper, KolFameModel item) {
        SwipeLayout swpe;

        helper.getView(R.id.rateTv).setVisibility(View.GONE);
        helper.getView(R.id.contentTv).setVisibility(View.VISIBLE);
        helper.getView(R.id.kolSpaceTv).setVisibility(View.GONE);

        helper.getView(R.id.curPriceLl).setVisibility(View.GONE);
        helper.getView(R.id.hotLl).setVisibility(View.VISIBLE);
        helper.getView(R.id.slaveLl).setVisibility(View.VISIBLE);
        helper.getView(R.id.ticketPricesLl).setVisibility(View.GONE);
        helper.getView(R.id.shouyiLl).setVisibility(View.GONE);
        helper.getView(R.id.chiyouLl).setVisibility(View.GONE);


        AttentionFameModel attentionFameModel = (AttentionFameModel) item;

        // This layout passes a default head drawable, while bindKolItem passes no options.
        ImageLoader3.getInstance()
                .loadImage((ImageView) helper.getView(R.id.headImg), attentionFameModel.getUserlogo(),
                        new ImageOptions(0, R.drawable.icon_head_list_fef));

        helper.setText(R.id.nameTv, attentionFameModel.getMoName());
        helper.setText(R.id.contentTv, attentionFameModel.getUser_desc());

        helper.setText(R.id.slaveTv, NumberUtils.formatNumberNoGrouping(attentionFameModel.getSelf_promotion()));
        helper.setText(R.id.hotTv, String.valueOf(item.getLiked()));
        // update_time is in seconds; multiplying by 1000L gives milliseconds in long arithmetic
        // for Date, e.g. 1 becomes 1000 ms.
        helper.setText(R.id.timeTv, DateFormatUtils.formatSlashDateTime(new Date(item.getUpdate_time() * 1000L)));
//顶置点击
        helper.getView(R.id.topView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AttennNewDragAdapter.this, v, helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
//删除点击
        helper.getView(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getOnItemChildClickListener().onItemChildClick(AttennNewDragAdapter.this, v, helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });
//item点击
        helper.getView(R.id.contentRl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.log("click %s %s", helper.getAdapterPosition(), getHeaderLayoutCount());
                getOnItemChildClickListener().onItemChildClick(AttennNewDragAdapter.this, v, helper.getAdapterPosition() - getHeaderLayoutCount());
            }
        });

        swpe = helper.getView(R.id.swipe);
        // Returning here leaves the drawer off and the pin label unset, but the listeners above
        // are already attached.
        if (!swipeEnabled) {
            swpe.setSwipeEnabled(false);
            return;
        }
        swpe.setShowMode(SwipeLayout.ShowMode.PullOut);
        swpe.addDrag(SwipeLayout.DragEdge.Right, helper.getView(R.id.bottomLl));
        swpe.setClickToClose(true);
        if (item.getTop() == 0) {
            helper.setText(R.id.topView, MyApplication.getAppContext().getString(R.string.set_top));

        } else {
            helper.setText(R.id.topView, MyApplication.getAppContext().getString(R.string.cancle_top));
        }


    }

    /**
     * Shows the price, rate, total, amount and holding sections and hides the profile sections.
     */
    private void bindKolItem(BaseViewHolder helper, KolFameModel item) {
        helper.getView(R.id.rateTv).setVisibility(View.VISIBLE);
        helper.getView(R.id.contentTv).setVisibility(View.GONE);
        helper.getView(R.id.kolSpaceTv).setVisibility(View.VISIBLE);
        helper.getView(R.id.curPriceLl).setVisibility(View.VISIBLE);
        helper.getView(R.id.hotLl).setVisibility(View.GONE);
        helper.getView(R.id.shouyiLl).setVisibility(View.VISIBLE);
        helper.getView(R.id.chiyouLl).setVisibility(View.VISIBLE);
        helper.getView(R.id.slaveLl).setVisibility(View.GONE);
        helper.getView(R.id.ticketPricesLl).setVisibility(View.VISIBLE);

        ImageLoader3.getInstance()
                .loadImage((ImageView) helper.getView(R.id.headImg), item.getFame_logo());

        helper.setText(R.id.nameTv, item.getVitualName());


        helper.setText(R.id.rateTv, NumberUtils.formatStringNumber(item.getCoin_change()) + "%");
        // A negative change selects the fall background; zero and positive values both get the
        // rise background.
        if (NumberUtils.parseDouble(item.getCoin_change()) < 0) {
            ((TextView) helper.getView(R.id.rateTv)).setBackgroundResource(R.drawable.icon_rate_fall);
        } else {
            ((TextView) helper.getView(R.id.rateTv)).setBackgroundResource(R.drawable.icon_rate_rise);
        }


        helper.setText(R.id.ticketPricesTv, NumberUtils.formatNumber(item.getTotal()));
        helper.setText(R.id.shouyiTv, NumberUtils.formatNumber(item.getAmounted()));
        helper.setText(R.id.chiyouTv, NumberUtils.formatNumber(item.getNum()));
        helper.setText(R.id.timeTv, DateFormatUtils.formatSlashDateTime(new Date(item.getUpdate_time() * 1000L)));
        helper.setText(R.id.curPriceTv, NumberUtils.formatStringNumber(item.getCoin_market_price()));
    }

    /**
     * Affects only later binds: nothing is notified here, so rows already shown keep their state
     * until rebound.
     */
    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    public void setFameMode(boolean fameMode) {
        this.fameMode = fameMode;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {

        // Every position uses the same swipe view id, matching the R.id.swipe lookups in the bind
        // methods.
        return R.id.swipe;
    }
}
