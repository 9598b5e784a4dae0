/*
 * Shows one bottom-navigation tab made of an icon, a title and an unread badge, and recolours or
 * swaps them when its selected state changes. setTabPosition stores the index and selects the tab
 * at index 0, while setUnreadCount writes a badge text that getUnreadCount later parses back into
 * a number.
 */
package com.brametra.magic_star.widgets.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brametra.magic_star.R;

public class BottomBarTab extends FrameLayout {

    private ImageView icon;

    private TextView title;

    private TextView unreadBadge;

    private Context context;

    private int selectedIconRes;

    private int unselectedIconRes;

    private int tabPosition;

    protected BottomBarTab() {
        super(null);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Whether the icon is swapped or tinted depends only on selectedIconRes: when it is 0 a
        // colour filter is applied instead of an image resource, and the title colour follows the
        // selected state in both cases.
        if (selected) {
            if (selectedIconRes != 0) {
                icon.setImageResource(selectedIconRes);
            } else {
                icon.setColorFilter(ContextCompat.getColor(context, R.color.color_e76d42));
            }
            title.setTextColor(ContextCompat.getColor(context, R.color.color_e76d42));
        } else {
            if (selectedIconRes != 0) {
                icon.setImageResource(unselectedIconRes);
            } else {
                icon.setColorFilter(ContextCompat.getColor(context, R.color.tab_unselect));
            }
            title.setTextColor(ContextCompat.getColor(context, R.color.tab_unselect));
        }
    }

    public void setTabPosition(int position) {
        tabPosition = position;
        if (position == 0) {
            setSelected(true);
        }
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setUnreadCount(int unreadCount) {
        // Zero or negative counts hide the badge but still leave "0" as its text, so
        // getUnreadCount reads them back as 0.
        if (unreadCount <= 0) {
            unreadBadge.setText(String.valueOf(0));
            unreadBadge.setVisibility(GONE);
        } else {
            unreadBadge.setVisibility(VISIBLE);
            if (unreadCount > 99) {
                unreadBadge.setText("99+");
            } else {
                unreadBadge.setText(String.valueOf(unreadCount));
            }
        }
    }

    public int getUnreadCount() {
        if (TextUtils.isEmpty(unreadBadge.getText())) {
            return 0;
        }
        // The capped text "99+" cannot be parsed as a number, so it maps to 99; any other text
        // that fails to parse falls through to 0 below.
        if (unreadBadge.getText().toString().equals("99+")) {
            return 99;
        }
        int ret = 0;
        try {
            ret = Integer.valueOf(unreadBadge.getText().toString());
        }catch (Exception e){}
        return ret;
    }

}
