/*
 * Changes the account phone number. It shows the current number in masked form and lets the code
 * widget send a verification code to the stored mobile. On submit it checks the code and the new
 * number, then hands both to ChangePhonePresenter. registerTransitionListener shows a completion
 * toast and leaves the screen.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.person.presenter.ChangePhonePresenter;
import com.brametra.magic_star.utils.RegexUtils;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

public class ChangePhoneFragment extends AbsFragment<ChangePhonePresenter> {

  @BindView(R.id.phoneEdit) EditText phoneEdit;
  @BindView(R.id.sourcePhoneTv) TextView sourcePhoneTv;
  @BindView(R.id.codeGetView) CusCodeGetView codeGetView;
  @BindView(R.id.submitTv) TextView submitTv;

  /**
   * 初始化沉浸式
   */

  @Override
  protected void initImmersionBar() {
    // keyboardEnable lets the layout move with the soft keyboard so the input fields stay
    // reachable, and init applies the setting.
    super.initImmersionBar();
    immersionBar.keyboardEnable(true).init();
  }

  @Override
  protected int getToolbarId() {
    return R.id.toolBar;
  }

  @Override
  protected int initToolbar() {
    super.initToolbar();
    SimToolbar toolBar = (SimToolbar) toolbar;
    toolBar.setCusMainTiltle(getString(R.string.change_phone));
    toolBar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The keyboard is hidden before going back so it does not stay open over the previous
        // screen.
        hideKeyboard();
        activity.onBackPressed();
      }
    });
    return 0;
  }

  @Override
  protected void initViews() {
  }

  @SuppressLint("StringFormatInvalid")
  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    User user = UserSession.getInstance().getUser();
    // With no signed-in user, the masked-number line keeps whatever text the layout gives it.
    if (user != null) {
      sourcePhoneTv.setText(getString(R.string.input_phone_with_code, user.getHidePhone()));
    }
    codeGetView.getCodedImg().setVisibility(View.GONE);
    codeGetView.getCodeEdit().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    codeGetView.setListener(new CusCodeGetView.OnCodeGetListener() {
      @Override
      public String getMobile() {
        // The code is requested for the number already on the account, not the new one typed into
        // phoneEdit. null is returned when no user is signed in.
        User user = UserSession.getInstance().getUser();
        if (user != null) {
          return user.getMobile();
        }
        return null;
      }

      @Override
      public void onCodeSent() {
      }

      @Override
      public void onCodeFailed() {
      }
    });
    submitTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        submit();
      }
    });
  }

  private void submit() {
    // The checks run in this order: code present, phone present, phone format. Only the first
    // failure is shown, and nothing is sent.
    String code = codeGetView.getCodeEdit().getText().toString().trim();
    if (TextUtils.isEmpty(code)) {
      showToast(getString(R.string.input_phone_code));
      return;
    }

    String phone = phoneEdit.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      showToast(getString(R.string.input_new_phone));
      return;
    }
    if (!RegexUtils.isPhoneNumber(phone)) {
      showToast(getString(R.string.invidate_phone));
      return;
    }

    presenter.changePhone(phone, code);
  }

  /**
   * Shows the completion message first and then pops back from this screen.
   */
  public void registerTransitionListener() {
    showToast(getString(R.string.complete_sub));
    activity.onBackPressed();
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_changephone;
  }
}
