/*
 * Renders LikeSelectModel items. The selected state is shown by the row background and the label
 * colour, followed by an optional image and the name. toggleSelect flips the flag of the stored
 * item with the matching id and redraws the whole list.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.LikeSelectModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;

import java.util.List;

public class LikeSelectAdapter extends BaseQuickAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindItem(helper, (LikeSelectModel) item);
    }

    public LikeSelectAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    protected void bindItem(BaseViewHolder holder, LikeSelectModel item) {
        LinearLayout lin = (LinearLayout) holder.getView(R.id.line_like_bg);
        // A selected item gets the "yes" background with white text. An unselected item gets the
        // "no" background with black text.
        if (item.isSelect) {
            lin.setBackgroundResource(R.drawable.rect_like_yes_select_bg);
            holder.setTextColor(R.id.selectTv, mContext.getResources().getColor(R.color.white));
        } else {
            lin.setBackgroundResource(R.drawable.rect_like_no_select_bg);
            holder.setTextColor(R.id.selectTv, mContext.getResources().getColor(R.color.black));
        }

        // The image is loaded only when the model has a non-null URL.
        if (item.getSelect_imageUrl() != null) {
            ImageView selectImage = (ImageView) holder.getView(R.id.selectImage);
            ImageLoader3.getInstance().display(selectImage, item.getSelect_imageUrl(), new ImageOptions(0, 0));
        }
        holder.setText(R.id.selectTv, item.getSelect_name());
    }

    public void toggleSelect(LikeSelectModel item) {
        final int dataSize = getData().size();
        for (int i = 0; i < dataSize; i++) {
            // The stored item is matched by id, not by identity, so a different instance with the
            // same id also matches. The new value is the negation of the passed item's flag. For
            // example, if the passed item has isSelect false, the stored item becomes true.
            if (((LikeSelectModel) getData().get(i)).getId() == item.getId()) {
                ((LikeSelectModel) getData().get(i)).isSelect = !item.isSelect;
                // The whole list is refreshed, and the loop stops at the first match.
                notifyDataSetChanged();
                break;
            }
        }
    }
}
