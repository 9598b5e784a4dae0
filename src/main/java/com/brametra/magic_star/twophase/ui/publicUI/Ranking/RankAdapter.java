/*
 * Renders one ranking row per RankingListModel: convert hands each item to bindRankItem, which
 * fills in the price or promotion figure, the rank badge, the avatar and the name. The mode set
 * through setMode decides which of the model's two rank numbers and which figure are shown, so it
 * must be set before rows are bound; RankTabFragment sets it to 1 right after construction.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Ranking;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.RankingListModel;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RankAdapter extends BaseQuickAdapter<RankingListModel,BaseViewHolder> {
    /**
     * Defaults to 0, which selects the promotion-value branch in bindRankItem.
     */
    private int mode;

    @Override
    protected void convert(BaseViewHolder helper, RankingListModel item) {
        bindRankItem(helper,item);
    }

    public RankAdapter(int layoutResId, @Nullable List<RankingListModel> data) {
        super(layoutResId, data);
    }

    /**
     * Every view touched here is set in each branch, because recycled holders keep whatever the
     * previous row left behind.
     */
    protected void bindRankItem(BaseViewHolder helper, RankingListModel rank){
        int mp_rank;
        // mode 1 显示价格排名，其余显示推广值排名
        if (mode==1){
            mp_rank=rank.getMp_rank();
            // A positive market price wins; zero or less falls back to the plain price, so an
            // unpriced item still shows a number.
            if (Double.valueOf(rank.getMarket_price())>0){
                helper.setText(R.id.tvRankingPrice, NumberUtils.formatStringNumber(""+ rank.getMarket_price()));
            }else {
                helper.setText(R.id.tvRankingPrice, NumberUtils.formatStringNumber(""+rank.getPrice()));
            }
        }else {
            mp_rank=rank.getRank();
            // parseDouble turns the promotion value into a number, which CountFormatter then
            // formats for display.
            helper.setText(R.id.tvRankingPrice, CountFormatter.formatCount(NumberUtils.parseDouble(rank.getSelf_promotion())));
        }

        ImageView ivRankingNumber = helper.getView(R.id.ivRankingNumber);
        switch (mp_rank) {
            case 1:
                ivRankingNumber.setImageResource(R.mipmap.mx_icon_top1);
                helper.setVisible(R.id.tvRankNumber,false);
                break;
            case 2:
                ivRankingNumber.setImageResource(R.mipmap.mx_icon_top2);
                helper.setVisible(R.id.tvRankNumber,false);
                break;
            case 3:
                ivRankingNumber.setImageResource(R.mipmap.mx_icon_top3);
                helper.setVisible(R.id.tvRankNumber,false);
                break;
            // Ranks other than 1 to 3, including 0 or negative ones, clear the badge image with
            // resource 0 and show the number as text instead.
            default:
                ivRankingNumber.setImageResource(0);
                helper.setText(R.id.tvRankNumber, mp_rank+"");
                helper.setVisible(R.id.tvRankNumber,true);
                break;
        }
        ImageLoader3.getInstance().loadImage((CircleImageView) helper.getView(R.id.ivRankingHead), rank.getUser_logo(),
                new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
        helper.setText(R.id.tvRankingName, rank.getUser_name());
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
}
