/*
 * A feedback form with name, phone and message fields. One shared TextWatcher re-checks the whole
 * form on every edit and switches the submit button between two text colours and backgrounds. The
 * button's click runs the same checks again, toasts the first failing field, and passes the three
 * values to FeedBackPresenter. The button can be clicked in either style; the style only mirrors
 * isFormValid.
 */
package com.brametra.magic_star.twophase.ui.person.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.twophase.ui.person.presenter.FeedBackPresenter;
import com.brametra.magic_star.utils.RegexUtils;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

public class FeedBackFragment extends AbsBackFragment<FeedBackPresenter> {

  @BindView(R.id.nameEdit) EditText nameEdit;
  @BindView(R.id.phoneEdit) EditText phoneEdit;
  @BindView(R.id.contentEdit) EditText contentEdit;
  @BindView(R.id.exitTv) TextView exitTv;
  /**
   * Factory that returns a fragment with an empty arguments bundle; nothing in this class reads
   * arguments.
   */
  public static FeedBackFragment registerTransitionListener() {
    Bundle args = new Bundle();
    FeedBackFragment fragment = new FeedBackFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * 初始化沉浸式
   */

  @Override
  protected void initImmersionBar() {
    // keyboardEnable keeps the input fields reachable when the soft keyboard opens.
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
    toolBar.setCusMainTiltle(getString(R.string.feedback));
    toolBar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideKeyboard();
        activity.onBackPressed();
      }
    });
    return 0;
  }

  @Override
  protected void initViews() {
  }

  @Override
  public void initialize(Bundle savedInstanceState) {
    super.initialize(savedInstanceState);
    // All three fields share one watcher, so an edit in any of them re-evaluates the whole form.
    // The watcher is set by a field initializer, so it already exists here even though it is
    // declared below.
    nameEdit.addTextChangedListener(textWatcher);
    phoneEdit.addTextChangedListener(textWatcher);
    contentEdit.addTextChangedListener(textWatcher);
    exitTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        submit();
      }
    });
  }
  //监听输入
  private TextWatcher textWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // This fires on every change, deletions included, so the button also switches back when a
      // field is cleared.
      unregisterTransitionListener();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
  };

  /**刷新状态*/
  private void unregisterTransitionListener() {
    // Applies the first colour and background only when every check passes, and the second set
    // otherwise. Only the look changes; the button's enabled state does not.
    if(isFormValid()){
      exitTv.setTextColor(ContextCompat.getColor(context,R.color.white));
      exitTv.setBackgroundResource(R.drawable.rect_oval3_3c69c1_bg);
    }else{
      exitTv.setTextColor(ContextCompat.getColor(context,R.color.color_999999));
      exitTv.setBackgroundResource(R.drawable.rect_circle_f6_bg);
    }
  }

  //判断是否填写完毕
  private boolean isFormValid() {
    // Same checks in the same order as submit, but silent: name present, phone present and passing
    // RegexUtils.isPhoneNumber, content present. Text is trimmed first, so spaces alone count as
    // empty.
    String name = nameEdit.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      return false;
    }

    String phone = phoneEdit.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      return false;
    }
    if (!RegexUtils.isPhoneNumber(phone)) {
      return false;
    }
    String content = contentEdit.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      return false;
    }
    return true;
  }

  private void submit() {
    // Each failed check shows its own prompt and stops, so only a fully valid form reaches
    // submitFeedback.
    String name = nameEdit.getText().toString().trim();
    if (TextUtils.isEmpty(name)) {
      showToast(getString(R.string.input_your_name));
      return;
    }
    String phone = phoneEdit.getText().toString().trim();
    if (TextUtils.isEmpty(phone)) {
      showToast(getString(R.string.input_your_phone));
      return;
    }
    if (!RegexUtils.isPhoneNumber(phone)) {
      showToast(getString(R.string.invidate_phone));
      return;
    }
    String content = contentEdit.getText().toString().trim();
    if (TextUtils.isEmpty(content)) {
      showToast(getString(R.string.input_your_feedback));
      return;
    }
    presenter.submitFeedback(name, phone, content);
  }



  @Override
  public int getLayoutId() {
    return R.layout.fragment_feedback;
  }
}
