/*
 * Fills rows for a holder-based list adapter: getLayoutId and createHolder supply the row layout
 * and a ViewHolder whose fields ButterKnife binds, and bindHolder fills it for each position. Each
 * row shows logo, virtual name, content, price and a rate badge chosen by sign, and hides five
 * optional sections. The first row has no top margin; every later row gets the spacing gap.
 */
package com.brametra.magic_star.ui.kolframe.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.adapter.ViewHolderListAdapter;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.roundimg.RoundCusImgView;

import java.util.List;

public class KolDetaillinkAdapter extends ViewHolderListAdapter<KolFameModel, KolDetaillinkAdapter.ViewHolder> {

    /**
     * The initial 16 is replaced in the constructor by DensityUtils.dp2px(16.0F), the pixel gap
     * placed above every row after the first.
     */
    private int spacing = 16;
    public KolDetaillinkAdapter(Context context, List<KolFameModel> list) {
        super(context, list);
        spacing = DensityUtils.dp2px(16.0F);
    }

    @Override
    public ViewHolder createHolder(View converView, KolFameModel data, int position) {
        // Wraps the row view; the fields are bound inside the ViewHolder constructor.
        return new ViewHolder(converView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chiyou_list;
    }

    @Override
    public void bindHolder(ViewHolder holder, KolFameModel model, int position) {

        // The margin is set on both branches because the row view passed in may have been bound
        // before at another position: a view reused at position 0 must lose the gap, and one
        // reused elsewhere must get it back. The cast requires contentRl's parent to be a
        // LinearLayout.
        if (position == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentRl.getLayoutParams();
            layoutParams.topMargin = 0;
            holder.contentRl.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.contentRl.getLayoutParams();
            layoutParams.topMargin = spacing;
            holder.contentRl.setLayoutParams(layoutParams);
        }
        ImageLoader3.getInstance().display(holder.headImg,model.getFame_logo(), new ImageOptions(0, R.drawable.icon_head_list_fef));
        holder.nameTv.setText(model.getVitualName());
        // contentTv is made visible on every bind, so a reused row cannot keep it hidden.
        holder.contentTv.setVisibility(View.VISIBLE);
        holder.contentTv.setText(model.getFame_content());

        // These five sections are hidden for every row in this adapter, so their text views are
        // never filled here.
        holder.slaveLl.setVisibility(View.GONE);
        holder.ticketPricesLl.setVisibility(View.GONE);
        holder.hotLl.setVisibility(View.GONE);
        holder.chiyouLl.setVisibility(View.GONE);
        holder.shouyiLl.setVisibility(View.GONE);

        //价格
        holder.curPriceTv.setText(NumberUtils.formatStringNumber(model.getCoin_market_price()));
        //涨跌幅
        if (NumberUtils.parseDouble(model.getCoin_change()) < 0) {
            // A change that parses below 0, such as -0.3, takes the fall badge; 0 or above takes
            // the rise badge.
            holder.rateTv.setBackgroundResource(R.drawable.icon_rate_fall);
        } else {
            holder.rateTv.setBackgroundResource(R.drawable.icon_rate_rise);
        }
        // The badge text is the formatted change with "%" appended; the sign test above used the
        // raw value.
        holder.rateTv.setText(NumberUtils.formatStringNumber(model.getCoin_change())+"%");
    }

    static class ViewHolder {

        @BindView(R.id.chiyouLl)
        LinearLayout chiyouLl;
        @BindView(R.id.chiyouTv)
        TextView chiyouTv;
        @BindView(R.id.contentLl)
        LinearLayout contentLl;
        @BindView(R.id.contentRl)
        RelativeLayout contentRl;
        @BindView(R.id.contentTv)
        TextView contentTv;
        @BindView(R.id.curPriceLl)
        LinearLayout curPriceLl;
        @BindView(R.id.curPriceTv)
        TextView curPriceTv;
        @BindView(R.id.headImg)
        RoundCusImgView headImg;
        @BindView(R.id.hotLl)
        LinearLayout hotLl;
        @BindView(R.id.hotTv)
        TextView hotTv;
        /**
         * Typed as plain View, matching the untyped lookup in the binding class.
         */
        @BindView(R.id.kolSpaceTv)
        View kolSpaceTv;
        @BindView(R.id.nameTv)
        TextView nameTv;
        @BindView(R.id.rateTv)
        TextView rateTv;
        @BindView(R.id.shouyiLl)
        LinearLayout shouyiLl;
        @BindView(R.id.shouyiTv)
        TextView shouyiTv;
        @BindView(R.id.slaveLl)
        LinearLayout slaveLl;
        @BindView(R.id.slaveTv)
        TextView slaveTv;
        @BindView(R.id.ticketPricesLl)
        LinearLayout ticketPricesLl;
        @BindView(R.id.ticketPricesTv)
        TextView ticketPricesTv;

        ViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
