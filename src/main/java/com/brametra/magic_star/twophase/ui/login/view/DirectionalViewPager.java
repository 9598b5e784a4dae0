/*
 * Makes a ViewPager page vertically while reusing its horizontal paging logic. The page
 * transformer cancels the default sideways slide and moves each page up or down instead. Touch
 * coordinates are swapped between axes, so a vertical drag reaches ViewPager as a horizontal
 * swipe. Paging starts disabled and only responds to touch after setPagingEnabled(true).
 */
package com.brametra.magic_star.twophase.ui.login.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class DirectionalViewPager extends ViewPager {

    private boolean pagingEnabled = false;

    public DirectionalViewPager(Context context) {
        super(context);
        init();
    }

    public DirectionalViewPager(Context context, AttributeSet attrs){
        super(context, attrs);
        init();
    }

    public void setPagingEnabled(boolean pagingEnabled){
        this.pagingEnabled = pagingEnabled;
    }

    private void init(){
        setPageTransformer(true, new DirectionalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapAxes(MotionEvent event){
        float width = getWidth();
        float height = getHeight();

        // Each coordinate is rescaled to the other axis's range. On a 1080x1920 view, a touch at
        // (0, 1920) becomes (1080, 0). The same event object is modified in place and returned.
        float swappedX = event.getY() / height * width;
        float swappedY = event.getX() / width * height;

        event.setLocation(swappedX,swappedY);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning pagingEnabled means that, while paging is on, every touch is taken from the
        // child views.
        return pagingEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(swapAxes(ev));
    }

    private class DirectionalPageTransformer implements PageTransformer{
        @Override
        public void transformPage(View page, float position) {
            if(position < -1){
                page.setAlpha(0);
            }else if(position <= 1){
                page.setAlpha(1);
                // The default slide for a position between -1 and 1 is cancelled by offsetting
                // -width*position. The page is then shifted by position*height, so at position 1
                // it sits one full height below.
                page.setTranslationX(page.getWidth() * -position);
                float yPosition = position * page.getHeight();
                page.setTranslationY(yPosition);
            }else {
                page.setAlpha(0);
            }
        }
    }
}
