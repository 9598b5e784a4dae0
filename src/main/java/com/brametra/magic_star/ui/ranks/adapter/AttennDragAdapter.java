/*
 * Binds the rows of a swipeable list that mixes two kinds of item, using one row layout that holds
 * two content blocks. convert() casts each item to KolFameModel and convertAttention() compares
 * its type with a code derived from swipeEnabled, showing the first block through convertKol() on
 * a match and the second block otherwise. Both paths set up the right-edge pull-out drag, the
 * top/cancel-top label and click listeners that report the adapter position minus the header
 * count. convertKol() reuses tag TextViews in the row's FlowLayout and moves surplus ones into an
 * adapter-wide pool that later rows draw from.
 */
package com.brametra.magic_star.ui.ranks.adapter;

import debug.log.Logger;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.daimajia.swipe.SwipeLayout;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.adapter.BaseDragAdapter;
import com.brametra.magic_star.model.AttentionFameModel;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.nex3z.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AttennDragAdapter extends BaseDragAdapter {
	/**
	 * Decides both whether rows can be swiped and which type code counts as the first kind; while
	 * false, swiping is disabled and the code is 10.
	 */
	private boolean swipeEnabled;
	/**
	 * Pool of tag views taken out of rows; it is shared by every row of this adapter.
	 */
	private List<TextView> recycledTextViews = new ArrayList<>();


	/**
	 * Each item must be a KolFameModel or a subclass, otherwise the cast throws.
	 */
	@Override
	protected void convert(final BaseViewHolder holder, Object object) {
		convertAttention(holder, (KolFameModel) object);

	}

	protected void convertAttention(final BaseViewHolder holder, KolFameModel model) {
		final SwipeLayout swipeLayout = holder.getView(R.id.swipe);
		if (!swipeEnabled) {
			swipeLayout.setSwipeEnabled(false);
		}
		// For example, with swipeEnabled false the code is 10, so an item whose getType() returns
		// 10 goes to convertKol() and any other goes to the branch below.
		int userType;
		if (swipeEnabled) {
			userType = 1;
		} else {
			userType = 10;
		}
		if (model.getType() == userType) {
			convertKol(holder, model);
		} else {
			holder.getView(R.id.contentKolRl).setVisibility(View.GONE);
			holder.getView(R.id.contentMoRl).setVisibility(View.VISIBLE);
			// Items that miss the type code are assumed to be AttentionFameModel; any other class
			// makes this cast throw.
			AttentionFameModel attentionFameModel = (AttentionFameModel) model;
			// Uses icon_head_list_fef as the image placeholder for this avatar; the first argument
			// is 0.
			ImageOptions imageOptions = new ImageOptions(0, R.drawable.icon_head_list_fef);
			ImageLoader3.getInstance().load((ImageView) holder.getView(R.id.headImg), attentionFameModel.getUserlogo(), imageOptions);
			holder.setText(R.id.nameTv, attentionFameModel.getMoName());
			holder.setText(R.id.contentTv, attentionFameModel.getUser_desc());
			// Made INVISIBLE rather than GONE, so the block keeps its space in the layout.
			holder.getView(R.id.support2Ll).setVisibility(View.INVISIBLE);
			holder.setText(R.id.suportpersonTv, NumberUtils.formatNumberNoGrouping(attentionFameModel.getSelf_promotion()));
			holder.setText(R.id.diamondTv, String.valueOf(model.getLiked()));
			// The update time is in seconds, so it is multiplied by 1000 for Date; 1700000000
			// becomes 1700000000000 ms, and the long literal keeps the product from overflowing
			// int.
			holder.setText(R.id.timeTv, DateFormatUtils.formatSlashDateTime(new Date(model.getUpdate_time() * 1000L)));
			swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
			swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.getView(R.id.bottomLl));
			swipeLayout.setClickToClose(true);
			// Zero means not pinned, so the button offers to pin; any other value offers to unpin.
			if (model.getTop() == 0) {
				holder.setText(R.id.topView, MyApplication.getAppContext().getString(R.string.set_top));
			} else {
				holder.setText(R.id.topView, MyApplication.getAppContext().getString(R.string.cancle_top));
			}
			//置顶
			holder.getView(R.id.topView).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is fetched at click time with no null check, so one must be set
					// before these buttons are tapped.
					getOnItemChildClickListener().onItemChildClick(AttennDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
				}
			});
			//删除
			holder.getView(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					getOnItemChildClickListener().onItemChildClick(AttennDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
				}
			});

			holder.getView(R.id.contentRl).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Logger.a("click %s %s", holder.getAdapterPosition(), getHeaderLayoutCount());
					getOnItemChildClickListener().onItemChildClick(AttennDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
				}
			});
			// Registers the row view with the swipe manager under its data position, not its raw
			// adapter position.
			swipeManager.bindView(holder.itemView, holder.getAdapterPosition() - getHeaderLayoutCount());

		}
	}

	/**
	 * Fills the first content block with progress, avatar, name, rate, prices and time, then
	 * rebuilds the tag views.
	 */
	private void convertKol(final BaseViewHolder holder, KolFameModel kolFameModel) {
		holder.getView(R.id.contentKolRl).setVisibility(View.VISIBLE);
		holder.getView(R.id.contentMoRl).setVisibility(View.GONE);
		final SwipeLayout swipeLayout = holder.getView(R.id.swipe);
		if (!swipeEnabled) {
			swipeLayout.setSwipeEnabled(false);
		}
		((ProgressBar) holder.getView(R.id.progressBar)).setProgress(kolFameModel.getProgress());
		ImageLoader3.getInstance().load((ImageView) holder.getView(R.id.headKolImg), kolFameModel.getFame_logo());
		holder.setText(R.id.nameKolTv, kolFameModel.getVitualName());
		holder.setText(R.id.rateKolTv, NumberUtils.formatStringNumber(kolFameModel.getCoin_change()) + "%");
		// A negative coin change turns the rate red-for-fall and zero or positive turns it
		// rise-coloured; the colour is set on every bind because the view may be reused.
		if (NumberUtils.parseDouble(kolFameModel.getCoin_change()) < 0) {
			((TextView) holder.getView(R.id.rateKolTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_fall));
		} else {
			((TextView) holder.getView(R.id.rateKolTv)).setTextColor(ContextCompat.getColor(mContext, R.color.color_rise));
		}
		holder.setText(R.id.shouyiTv, NumberUtils.formatNumber(kolFameModel.getAmounted()));
		holder.setText(R.id.suanliTv, NumberUtils.formatNumber(kolFameModel.getTotal()));
		holder.setText(R.id.curPriceKolTv, NumberUtils.formatStringNumber(kolFameModel.getCoin_market_price()));
		holder.setText(R.id.initPriceTv, NumberUtils.formatStringNumber(kolFameModel.getCoin_price()));
		holder.setText(R.id.totalTv, NumberUtils.formatStringNumber(kolFameModel.getCoin_total()));
		holder.setText(R.id.timeTv, DateFormatUtils.formatSlashDateTime(new Date(kolFameModel.getUpdate_time() * 1000L)));
		swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
		swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.getView(R.id.bottomLl));
		swipeLayout.setClickToClose(true);
		if (kolFameModel.getTop() == 0) {
			holder.setText(R.id.topView, MyApplication.getAppContext().getString(R.string.set_top));
		} else {
			holder.setText(R.id.topView, MyApplication.getAppContext().getString(R.string.cancle_top));
		}
		//置顶
		holder.getView(R.id.topView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOnItemChildClickListener().onItemChildClick(AttennDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
			}
		});
		//删除
		holder.getView(R.id.deleteTv).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getOnItemChildClickListener().onItemChildClick(AttennDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
			}
		});

		holder.getView(R.id.contentRl).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Logger.a("click %s %s", holder.getAdapterPosition(), getHeaderLayoutCount());
				getOnItemChildClickListener().onItemChildClick(AttennDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
			}
		});

		// Tag views already in the row are reused and only their text, tag and listener are
		// replaced, which avoids inflating new views on each bind.
		FlowLayout flowLayout = holder.getView(R.id.flowLayout);
		//标签复用，设置tag代替直接加
		if (kolFameModel.getTags() == null || kolFameModel.getTags().size() == 0) {
			flowLayout.removeAllViews();
		} else {
			// For example, 5 existing children and 3 tags give removeCount 2, so the last two
			// views move to the pool; with more tags than children the count is negative and
			// nothing is removed.
			int removeCount = flowLayout.getChildCount() - kolFameModel.getTags().size();
			for (int i = 0; i < removeCount; i++) {
				// Views are always taken from the end, so the first children keep their places and
				// are overwritten below.
				TextView textView = (TextView) flowLayout.getChildAt(flowLayout.getChildCount() - 1);
				if (textView != null) {
					flowLayout.removeView(textView);
					recycledTextViews.add(textView);
				}
			}
			for (int i = 0; i < kolFameModel.getTags().size(); i++) {
				TagModel tagModel = kolFameModel.getTags().get(i);
				TextView tmpView = (TextView) flowLayout.getChildAt(i);
				// getChildAt returns null past the last child, which is where a pooled or newly
				// inflated view is appended.
				if (tmpView == null) {
					tmpView = obtainTagView();
					flowLayout.addView(tmpView);
				}
				tmpView.setText(tagModel.getTag_name());
				// The TagModel is stored on the view so a child click handler can read which tag
				// was pressed.
				tmpView.setTag(tagModel);
				// Unlike the row buttons, this listener checks for null before reporting the
				// click.
				tmpView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getOnItemChildClickListener() != null) {
							getOnItemChildClickListener().onItemChildClick(AttennDragAdapter.this, v, holder.getAdapterPosition() - getHeaderLayoutCount());
						}
					}
				});
			}
			// Here the swipe binding happens only when the item has at least one tag.
			swipeManager.bindView(holder.itemView, holder.getAdapterPosition() - getHeaderLayoutCount());
		}
	}

	/**
	 * Takes a view from the pool when one exists and inflates a new one otherwise.
	 */
	private TextView obtainTagView() {
		if (recycledTextViews.size() > 0) {
			return recycledTextViews.remove(0);
		} else {
			// Inflated with no parent, so it has no layout params until FlowLayout.addView
			// supplies defaults.
			return (TextView) mLayoutInflater.inflate(R.layout.item_textview_smaill, null);
		}
	}


	/**
	 * Every position uses the same swipe view id, whichever content block is shown.
	 */
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	/**
	 * Passes layout id 0 and null data to the parent. getSwipeLayoutResourceId returns the swipe id
	 * for every position.
	 */
	protected AttennDragAdapter() {
		super(0, null);
	}
}
