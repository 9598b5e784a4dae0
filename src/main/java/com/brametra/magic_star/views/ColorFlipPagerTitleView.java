/*
 * Pager title for a MagicIndicator navigator that shrinks the title being left and grows the title
 * being entered, and changes text color and size on selection. The scale moves linearly between 1
 * and changePercent with the swipe percent, and type picks the selected color.
 */
package com.brametra.magic_star.views;

import android.content.Context;

import com.brametra.magic_star.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 颜色缩放过渡的指示器
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {
    // 0选中黑色，其他选中灰色
    private int type = 0;
    private float changePercent=0.94f;
    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }


    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
        // Percent 0 gives scale 1 and percent 1 gives changePercent. With 0.94 at percent 0.5, the
        // scale is 1 - 0.06 * 0.5 = 0.97.
        setScaleX(1+(changePercent-1)*percent);
        setScaleY(1+(changePercent-1)*percent);
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
        // Runs opposite to onLeave: 0.94 at percent 0, rising to 1 at percent 1.
        setScaleX(changePercent+(1-changePercent)*percent);
        setScaleY(changePercent+(1-changePercent)*percent);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Type 0 uses black when selected. Any other value uses the same grey as deselected
        // titles, so only the 16 versus 15 text size marks the selection.
        if(type==0){
            setTextColor(getResources().getColor(R.color.black));
        }else {
            setTextColor(getResources().getColor(R.color.color_666666));
        }
        setTextSize(16);

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(getResources().getColor(R.color.color_666666));
        setTextSize(15);
    }


    public float getChangePercent() {
        return changePercent;
    }

    public void setChangePercent(float changePercent) {
        this.changePercent = changePercent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
