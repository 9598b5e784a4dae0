/*
 * Binds selectable profile cards in a quick-adapter list. convert casts each item to FameModel,
 * and convertFame then also casts it to SelFameModel, so data items must be SelFameModel
 * instances. Each row gets a head image, name, formatted price, content, one highlighted tag, at
 * most three platform icons, and a checked or unchecked selection image chosen by isSeled.
 */
package com.brametra.magic_star.twophase.ui.login.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.SelFameModel;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.TagModel;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.views.RoundCornerImageView;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class SelInterestAdapter extends BaseQuickAdapter {
	@Override
	protected void convert(BaseViewHolder helper, Object item) {
		convertFame(helper, (FameModel) item);
	}

	public SelInterestAdapter(int layoutResId, @Nullable List data) {
		super(layoutResId, data);
	}

	protected void convertFame(BaseViewHolder helper, FameModel item) {
		SelFameModel model = (SelFameModel) item;
		ImageLoader3.getInstance().display((RoundCornerImageView) helper.getView(R.id.ivItemHead), item.getLogo(),
				new ImageOptions(R.drawable.icon_head_list_fef, R.drawable.icon_head_list_fef));
		helper.setText(R.id.tvItemCardName, item.getNick_name());
		helper.setText(R.id.tvItemPrice, NumberUtils.formatStringNumber(item.getPrice()));

		helper.setText(R.id.tvItemCardContent, item.getContent());
		// size stays 0 when getTags is null, so the loop below is skipped and the label stays
		// empty.
		int size = 0;
		if (item.getTags() != null) {
			size = item.getTags().size();
		}
		// Shows the name of the first tag whose mark contains "1". If no tag matches, tvItemLabel
		// is left empty.
		helper.setText(R.id.tvItemLabel, "");
		for (int i = 0; i < size; i++) {
			TagModel tag = item.getTags().get(i);
			if (!TextUtils.isEmpty(tag.getMark()) && tag.getMark().contains("1")) {
				helper.setText(R.id.tvItemLabel, tag.getTag_name());
				break;
			}
		}

		// With null platforms the icon container is cleared.
		if (item.getPlatfroms() != null) {
			fillPlatformIcons((LinearLayout) helper.getView(R.id.tvItemPlatform), item.getPlatfroms());
		} else {
			((LinearLayout) helper.getView(R.id.tvItemPlatform)).removeAllViews();
		}

		// selImg is made visible and its image is reset on every bind, so a reused row never keeps
		// the previous item's check state.
		helper.setVisible(R.id.selImg, true);
		if (model.isSeled()) {
			helper.setImageResource(R.id.selImg, R.drawable.check_sel);
		} else {
			helper.setImageResource(R.id.selImg, R.drawable.check_nor);
		}
	}

	/**
	 * Inflates one item_platform_image view per platform, up to three: a list of five shows only
	 * the first three logos. Each image is sized to 32 dp square through UIUtil.dip2px before
	 * loading, and mx_default_head_ serves as both placeholder and error image.
	 */
	private void fillPlatformIcons(LinearLayout layout, List<PlatFromModel> list) {
		// The layout is cleared first because row views are reused. An empty list leaves it
		// empty.
		layout.removeAllViews();
		if (list != null && list.size() > 0) {
			int size = list.size();
			if (size > 3) {
				size = 3;
			}

			for (int i = 0; i < size; i++) {
				PlatFromModel item = list.get(i);
				// The view is inflated with a null parent, so it gets its own layout params only
				// when addView attaches it to the LinearLayout.
				View view = mLayoutInflater.inflate(R.layout.item_platform_image, null);
				ImageView imageView = (ImageView) view.findViewById(R.id.iv_platform);
				imageView.getLayoutParams().width = UIUtil.dip2px(mContext, 32);
				imageView.getLayoutParams().height = UIUtil.dip2px(mContext, 32);
				ImageLoader3.getInstance().display(imageView, list.get(i).getPlatfrom_logo(),
						new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
				layout.addView(view);
			}
		}
	}
}
