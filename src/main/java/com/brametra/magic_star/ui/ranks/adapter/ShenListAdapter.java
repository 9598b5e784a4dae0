/*
 * Binds user ranking rows with an avatar, a badge for the first three ranks, the name, a percent
 * change colored by direction, the region, the content and a trend line. Trend points come back
 * through a callback from the model and are posted to uiHandler, which is set outside this class;
 * while it is null, the points are discarded.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.click.ResultCallback;
import com.brametra.magic_star.model.ShenModel;
import com.brametra.magic_star.model.rank.BoardPoint;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.DrawLineView;

import java.util.List;

public class ShenListAdapter extends BaseQuickAdapter<ShenModel, BaseViewHolder> {

    protected SafeRunnableHandler uiHandler;

    protected ShenListAdapter() {
        super(0);
    }

    @Override
    protected void convert(final BaseViewHolder holder, ShenModel text) {
        convertItem(holder, text);
    }

    protected void convertItem(final BaseViewHolder holder, final ShenModel text) {
        ImageLoader3.getInstance().displayImage((ImageView) holder.getView(R.id.headImg), text.getUser_logo(), new ImageOptions(0, R.drawable.mx_default_head_));

        // Ranks here count from zero: 0, 1 and 2 get the first, second and third badges, and any
        // other rank hides the badge.
        int index = text.getRank();
        ImageView tagImg = (ImageView) holder.getView(R.id.tagImg);
        // The badge is made VISIBLE first because a recycled row may have hidden it for a lower
        // rank.
        tagImg.setVisibility(View.VISIBLE);
        if (index == 0) {
            tagImg.setImageResource(R.drawable.kol_top_one);
        } else if (index == 1) {
            tagImg.setImageResource(R.drawable.kol_top_two);
        } else if (index == 2) {
            tagImg.setImageResource(R.drawable.kol_top_three);
        } else {
            tagImg.setVisibility(View.INVISIBLE);
        }
        holder.setText(R.id.nameTv, text.getVirtalusername());
        holder.setText(R.id.slaveTv, NumberUtils.formatNumberNoGrouping(Double.valueOf(text.getChange())) + "%");
        // The sign is read through toPlainDouble: a change of -1.5 takes color_fall, while 0 and
        // any positive value take color_rise.
        if (NumberUtils.toPlainDouble(text.getChange()) < 0) {
            ((TextView) holder.getView(R.id.slaveTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_fall));
        } else {
            ((TextView) holder.getView(R.id.slaveTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_rise));
        }

        holder.setText(R.id.airaTv, text.getRegion());
        holder.setText(R.id.contentTv, text.getContent());

        final DrawLineView trendView = (DrawLineView) holder.getView(R.id.trendView);
        // Points are applied through uiHandler, so the view is only touched on that handler's
        // thread. The row keeps the item it was last bound to, so a late callback for an earlier
        // item draws nothing, and each bound item's points replace the old ones.
        trendView.setTag(text);
        text.getLocalKeyline(new ResultCallback() {
            @Override
            public void onResult(final Object o) {
                if (null != uiHandler) {
                    // The tag check inside the task runs when the task executes, not when it is
                    // posted, so it sees the newest bind of this row.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (trendView.getTag() != text) {
                                return;
                            }
                            trendView.clearPoints();
                            // The callback result is cast to a list of BoardPoint without a check;
                            // each point's x and y are added in order, and one invalidate then
                            // redraws the line.
                            final List<BoardPoint> boardPointList = (List<BoardPoint>) o;
                            for (BoardPoint boardPoint : boardPointList) {
                                trendView.addPoint(boardPoint.getX(), boardPoint.getY());
                            }
                            trendView.invalidate();
                        }
                    });
                }
            }
        });
    }


}
