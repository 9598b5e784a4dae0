/*
 * Binds recommendation items into list cells: it casts each item to RecommendModel, then fills in
 * the name, avatar, formatted hot count and platform logo. It also picks a badge image from the
 * mark type and rebuilds a row of tag chips. The constructor works out a two-column cell width and
 * a 106:160 height from the screen width, and stores them in fields.
 */
package com.brametra.magic_star.twophase.ui.home.adapter;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.RecommendModel;
import com.brametra.magic_star.utils.CountFormatter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class RecommendTableAdapter extends BaseQuickAdapter {
    private int itemHeight = 0;
    private int itemWidth = 0;
    private List<TextView> textViews = new ArrayList<>();
    private int padding = DensityUtils.dp2px(17.0F);


    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        // Every data item must be a RecommendModel; any other type throws ClassCastException at
        // this cast.
        fillItem(holder, (RecommendModel) item);
    }

    public RecommendTableAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Screen width minus three 13dp gaps (left, middle, right), halved for two columns; e.g.
        // 1080px at density 3 gives (1080 - 3*39) / 2 = 481 by integer division.
        itemWidth = (DensityUtils.getScreenWidth() - 3 * DensityUtils.dp2px(13.0F)) / 2;
        // Width scaled by the 106/160 ratio as returned by NumberUtils.divide2 with argument 2,
        // then truncated to int by the cast.
        itemHeight = (int) (itemWidth*(NumberUtils.divide2(NumberUtils.parseDouble(106+""),NumberUtils.parseDouble(160+""),2)));
    }


    protected void fillItem(BaseViewHolder holder, RecommendModel model) {
        holder.setText(R.id.home_item_name, model.getNick_name());
        ImageLoader3.getInstance().displayWithOptions((ImageView) holder.getView(R.id.home_item_image),model.getLogo(),new ImageOptions(R.drawable.icon_recommand_head, R.drawable.icon_recommand_head));
        // The hot value arrives as a string, is parsed to double and compacted by CountFormatter;
        // appending "" turns the result into the String setText needs.
        holder.setText(R.id.home_tv_price, CountFormatter.formatCount(NumberUtils.parseDouble(model.getHot()))+"");
        ImageLoader3.getInstance().displayWithOptions((ImageView) holder.getView(R.id.home_image_platform),model.getPlatfrom_logo(),new ImageOptions(0, R.drawable.icon_recommand_head));
        /**
         * @Description 用来对不同别的标签设置不同的形状
         *
         */
       ImageView image_setLabel = (ImageView) holder.getView(R.id.home_item_labelImage);
       int mark_type_self = model.getMark_type();
       // Recycled holders keep the visibility from their previous item, so the badge is shown
       // again before the type check; otherwise a cell once hidden would stay hidden.
       image_setLabel.setVisibility(View.VISIBLE);
       // Only 10, 20, ..., 80 have badges, and 30 and 50 share the same image; any other value
       // makes the badge INVISIBLE, so it still takes up its space.
       if (mark_type_self==10){
         image_setLabel.setImageResource(R.mipmap.user_shangsheng_big);
       }else if (mark_type_self==20){
           image_setLabel.setImageResource(R.mipmap.user_zhangfu_big);
       }
       else if (mark_type_self==30){
           image_setLabel.setImageResource(R.mipmap.user_xiaoliang_big);
       }
       else if (mark_type_self==40){
           image_setLabel.setImageResource(R.mipmap.user_renqi_big);
       }
       else if (mark_type_self==50){
           image_setLabel.setImageResource(R.mipmap.user_xiaoliang_big);

       }
       else if (mark_type_self==60){
           image_setLabel.setImageResource(R.mipmap.user_hudong_big);

       }
       else if (mark_type_self==70){
           image_setLabel.setImageResource(R.mipmap.user_danjia_big);

       }
       else if (mark_type_self==80){
           image_setLabel.setImageResource(R.mipmap.user_qianli_big);
       }else {
           image_setLabel.setVisibility(View.INVISIBLE);
       }
/**
 *  @Description 设置用户标签
 */
      LinearLayout personalLabel_line = (LinearLayout) holder.getView(R.id.home_personal_label);
      // A null tag list counts as zero tags, leaving the row empty.
      int sizeLabel= model.getTags()!=null?model.getTags().size():0;
      // Chips from the item this holder showed before are cleared first; without this, tags would
      // pile up on every rebind.
      personalLabel_line.removeAllViews();
      for (int i=0;i<sizeLabel;i++){
          // Inflated with a null parent, so layout_* attributes on the chip layout's root are not
          // applied when it is added.
          View  personalLabelView = LayoutInflater.from(mContext).inflate(R.layout.item_personal_label_layout, null);
          ((TextView) personalLabelView.findViewById(R.id.imageLabels)).setText(model.getTags().get(i).getTag_name());
          personalLabel_line.addView(personalLabelView);
      }

    }

}
