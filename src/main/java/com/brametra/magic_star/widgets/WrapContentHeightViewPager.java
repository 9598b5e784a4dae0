/*
 * Sizes a ViewPager to the height of its current page instead of filling the parent. onMeasure
 * asks the adapter, which must be a FragmentPagerAdapter or the cast throws, for the fragment at
 * the current position. It measures that fragment's view with an unbounded height, then measures
 * the pager again with that height fixed. getCurrentItemHeight reads the same view's last measured
 * height, or 0 when there is no adapter or view.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        int position = getCurrentItem();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter)getAdapter();
        if(adapter != null){
            Fragment fragment = adapter.getItem(position);
            if (fragment != null){
                View view = fragment.getView();
                if (view != null){
                    // UNSPECIFIED lets the page report its full content height at the pager's
                    // width.
                    view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0,MeasureSpec.UNSPECIFIED));
                    int h = view.getMeasuredHeight();
                    if (h > 0){
                        height = h;
                    }
                    // A page that measures 0 leaves height at 0, which fixes the pager at zero
                    // height.
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public int getCurrentItemHeight(){
        int height = 0;
        int position = getCurrentItem();
        FragmentPagerAdapter adapter = (FragmentPagerAdapter)getAdapter();
        if(adapter != null){
            Fragment fragment = adapter.getItem(position);
            if (fragment != null){
                View view = fragment.getView();
                if (view != null){
                    // Reads the height from the last measure pass and does not measure again.
                    return view.getMeasuredHeight();
                }
            }
        }
        return height;
    }

}
