/*
 * A code-request view that differs from CusCodeGetView only in the layout id it returns.
 */
package com.brametra.magic_star.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.brametra.magic_star.R;

/**
 * 登录页面获取验证码控件
 */

public class LoginCodeGetView extends CusCodeGetView {
    public LoginCodeGetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_code_get_login;
    }
}
