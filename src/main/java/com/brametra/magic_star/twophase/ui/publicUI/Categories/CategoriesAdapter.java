/*
 * Binds each category to a grid cell showing its name and a round icon, and reports taps to one
 * OnCategoryClickListener. convert hands each item to convertItem, which subclasses can override.
 * The listener must be set through setOnCategoryClickListener before any cell is tapped, since
 * each click handler calls it directly.
 */
package com.brametra.magic_star.twophase.ui.publicUI.Categories;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brametra.magic_star.R;
import com.brametra.magic_star.twophase.model.AllCategoriesModel;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class CategoriesAdapter extends BaseQuickAdapter<AllCategoriesModel, BaseViewHolder> {

    /**
     * One listener for all cells. Handlers read this field when tapped, so setting a new one also
     * affects cells already bound.
     */
    private OnCategoryClickListener listener;

    public CategoriesAdapter(int layoutResId, @Nullable List<AllCategoriesModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCategoriesModel item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, final AllCategoriesModel item) {
        helper.setText(R.id.cate_titleName, item.getClassify_name());
        CircleImageView cateImageBg = helper.getView(R.id.cateImageBg);
        ImageLoader3.getInstance().loadImage(cateImageBg, item.getIcon());

        // A new click handler is set on every bind and captures that item, so a recycled cell
        // reports the item it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the id, the display name and the background image URL, the values the
                // detail screen needs.
                listener.onCategoryClick(item.getId(), item.getClassify_name(), item.getBg_img());
            }
        });
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped category's id, name and background URL; AllCategoriesFragment puts them
     * in a Bundle for the detail screen.
     */
    public interface OnCategoryClickListener {
        void onCategoryClick(int categoryId, String categoryName, String bgurl);
    }
}
