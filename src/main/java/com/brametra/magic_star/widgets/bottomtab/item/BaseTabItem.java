/*
 * Defines what a bottom-tab entry must support: a FrameLayout whose subclasses switch their
 * checked look, report a title, and show a message indicator or count. The three constructors only
 * forward to FrameLayout, so subclasses can be built in code or inflated from XML.
 */
package com.brametra.magic_star.widgets.bottomtab.item;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 自定义底部tab item
 */
public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(@NonNull Context context) {
        super(context);
    }

    public BaseTabItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseTabItem(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置选中 状态
     */
    public abstract void setChecked(boolean checked);

    public abstract String getTitle();

    /**
     * 设置消息提示
     */
    public abstract void setHasMessage(boolean isShow);

    /**
     * 设置消息数量
     */
    public abstract void setMessageNumber(int number);
}
