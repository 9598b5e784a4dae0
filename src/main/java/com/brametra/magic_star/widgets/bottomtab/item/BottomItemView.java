/*
 * A concrete bottom tab that inflates a layout holding an icon, a second image and a title, then
 * swaps the icon resource and title colour when it is checked or unchecked. Callers in code use
 * the four-argument constructor. It chains through the inflating constructor, so the child views
 * exist before the title text is set.
 */
package com.brametra.magic_star.widgets.bottomtab.item;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.magic_star.R;

public class BottomItemView extends BaseTabItem {
    private ImageView iconView;
    private ImageView headView;
    private TextView titleView;
    private String title;
    private int selectedIconRes;
    private int normalIconRes;
    /**
     * Both colours are resource ids, not colour values; setChecked resolves them through
     * getResources() each time it runs.
     */
    private int normalTextColor = R.color.color_666666;
    private int selectedTextColor = R.color.color_FF4081;
    private boolean textVisible = true;

    /**
     * The constructor chains to the inflating constructor first; without that, titleView would
     * still be null when setText runs.
     */
    public BottomItemView(@NonNull Context context, int normalIconRes, int selectedIconRes, String title) {
        this(context, null);
        this.title = title;
        this.selectedIconRes = selectedIconRes;
        this.normalIconRes = normalIconRes;
        titleView.setText(title);
    }

    public BottomItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomItemView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.tab_item, this, true);
        iconView = rootView.findViewById(R.id.tabImg);
        headView = rootView.findViewById(R.id.headImg);
        this.titleView =  rootView.findViewById(R.id.tabTv);
    }

    /**
     * Returns this so it can be chained after construction; the flag is stored even when titleView
     * is absent.
     */
    public BottomItemView setTextVisible(Boolean textVisible) {
        this.textVisible = textVisible;
        if (titleView != null) {
            if (textVisible) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
        return this;
    }

    /**
     * Checked uses selectedIconRes and selectedTextColor, otherwise the normal pair; both icon ids
     * stay 0 unless the four-argument constructor set them.
     */
    @Override
    public void setChecked(boolean checked) {
        if (checked) {
            iconView.setImageResource(selectedIconRes);
            titleView.setTextColor(getResources().getColor(selectedTextColor));
        } else {
            iconView.setImageResource(normalIconRes);
            titleView.setTextColor(getResources().getColor(normalTextColor));
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void setHasMessage(boolean isShow) {
    }

    @Override
    public void setMessageNumber(int number) {
    }
}
