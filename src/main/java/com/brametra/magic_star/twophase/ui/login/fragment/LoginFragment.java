/*
 * Runs the base login step, then sends the phone and code to LoginPresenter.login.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import com.brametra.magic_star.twophase.ui.login.presenter.LoginPresenter;

public class LoginFragment extends BaseLoginFragment<LoginPresenter> {

    @Override
    protected void doLogin(String phone, String code) {
        super.doLogin(phone, code);
        presenter.login(phone, code);
    }

}
