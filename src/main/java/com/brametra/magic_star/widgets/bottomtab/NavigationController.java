/*
 * Tracks one selected index over a list of tab items. A tap on another tab, or a ViewPager page
 * change, runs select, which checks only that item, moves the pager if needed and calls onSelected
 * on each listener. A tap on the already selected tab calls onRepeat instead. The equality guard
 * in select ends the round trip between setCurrentItem and the pager's page listener.
 */
package com.brametra.magic_star.widgets.bottomtab;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.brametra.magic_star.widgets.bottomtab.item.BaseTabItem;
import com.brametra.magic_star.widgets.bottomtab.listener.TabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one tab of a PageNavigationView checked, follows and drives a ViewPager, and tells the
 * listeners about selections and repeated taps.
 */
public class NavigationController {
    private final List<BaseTabItem> items;
    private final List<TabSelectListener> listeners = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so the first select passes the guard and reports old as
     * -1.
     */
    private int selected = -1;
    private ViewPager viewPager;

    NavigationController(List<BaseTabItem> items) {
        this.items = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index == selected) {
                        for (TabSelectListener listener : listeners) {
                            listener.onRepeat(index);
                        }
                    } else {
                        select(index);
                    }
                }
            });
        }
        // Runs before any listener or pager can be attached, so it only checks the first item and
        // nobody is told.
        select(0);
    }

    public void addTabItemSelectedListener(TabSelectListener listener) {
        listeners.add(listener);
    }

    public void setupWithViewPager(ViewPager pager) {
        this.viewPager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        // Brings the tabs in line with a pager that already shows another page. For page 0 the
        // guard makes this call do nothing.
        select(pager.getCurrentItem());
    }

    private void select(int index) {
        if (index < 0 || index >= items.size() || index == selected) {
            return;
        }
        int old = selected;
        selected = index;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        // Skipped when the change came from the pager itself, whose current item already equals
        // index.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index);
        }
        for (TabSelectListener listener : listeners) {
            listener.onSelected(index, old);
        }
    }
}
