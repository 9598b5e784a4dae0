/*
 * Base screen for phone-and-code login, parameterized by presenter type. initViews sets hints and
 * attaches one text watcher to both inputs. Each change restyles the inputs, enables the login
 * button only for a phone of 11 or more characters and a code of 6 or more, and enables the
 * send-code button only for a valid phone. A login click validates the phone, shows the agreement
 * dialog unless that phone was already recorded as agreeing, and then calls doLogin, which does
 * nothing here.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.twophase.ui.login.view.InputHelper;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;
import com.brametra.magic_star.ui.main.activity.MainActivity;
import com.brametra.magic_star.utils.DialogActionListener;
import com.brametra.magic_star.utils.DialogHelper;
import com.brametra.magic_star.utils.PrefsHelper;
import com.brametra.magic_star.utils.RegexUtils;
import com.brametra.magic_star.widgets.CusInputGetView;

import org.greenrobot.eventbus.EventBus;

public class BaseLoginFragment<T extends AbsPresenter> extends AbsFragment<T> {

	@BindView(R.id.clearImg)
	ImageView clearImg;
	@BindView(R.id.accountEdit)
	EditText accountEdit;
	@BindView(R.id.cusCodeGetView)
	CusInputGetView cusCodeGetView;

	@BindView(R.id.newLoginTv)
	TextView loginTv;

	@Override
	protected void initViews() {
		InputHelper.getInstance().setSizedHint(accountEdit, "请输入手机号码", 16);
		InputHelper.getInstance().setSizedHint(cusCodeGetView.getCodeEdit(), "请输入验证码", 16);

		cusCodeGetView.getCodeEdit().setTextSize(16);

		cusCodeGetView.getCodeTv().setBackgroundResource(R.drawable.mx_btn_cccccc_arc_bg);

		// A single watcher instance serves both fields, since its checks read both fields each
		// time.
		LoginTextWatcher loginTextWatcher = new LoginTextWatcher();
		accountEdit.addTextChangedListener(loginTextWatcher);
		cusCodeGetView.getCodeEdit().addTextChangedListener(loginTextWatcher);
	}

	@Override
	protected int initToolbar() {
		super.initToolbar();
		return 0;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void initialize(Bundle savedInstanceState) {
		//获取验证码
		cusCodeGetView.setListener(new CusInputGetView.CodeListener() {
			@Override
			public String getPhone() {
				// getPhone validates the same stripped number as the login path. On empty or
				// invalid input it shows a toast and returns null instead of a number.
				String phone = InputHelper.getInstance().stripNonDigits(accountEdit.getText().toString().trim());
				if (TextUtils.isEmpty(phone)) {
					showToast(getString(R.string.pl_input_phone));
					return null;
				} else if (!RegexUtils.isPhoneNumber(phone)) {
					showToast(getString(R.string.invidate_phone));
					return null;
				}
				return phone;
			}

			@Override
			public void onCodeSent() {
				showToast(MyApplication.getAppContext().getString(R.string.already_send));
				// cusCodeGetView can be null here once the bindings have been cleared.
				if (cusCodeGetView != null) {
					cusCodeGetView.getCodeEdit().requestFocus();
				}
			}

			@Override
			public void onCodeFailed() {
				showToast(MyApplication.getAppContext().getString(R.string.send_failed));
			}
		});

	}

	@Override
	protected void onViewDestroyed() {
		super.onViewDestroyed();
		// Cancels the code view's request on teardown; the null check covers bindings that are
		// already cleared.
		if (cusCodeGetView != null) {
			cusCodeGetView.cancelRequest();
		}
	}

	@OnClick({R.id.clearImg, R.id.newLoginTv})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.clearImg:
				accountEdit.setText(null);
				break;
			case R.id.newLoginTv:
				onLoginClicked();
				break;
		}
	}

	@Override
	public boolean onBackPressedSupport() {
		hideKeyboard();
		// Always consumes the back press by returning true, and posts a MsgEvent with code 63 on
		// the default EventBus.
		EventBus.getDefault().post(new MsgEvent(63, ""));
		return true;
	}

	/**
	 * Runs on every text change. An empty or non-matching stripped phone disables the send button,
	 * and a valid one enables it.
	 */
	private void updateSendButtonState() {
		String phone = InputHelper.getInstance().stripNonDigits(accountEdit.getText().toString().trim());

		if (TextUtils.isEmpty(phone)) {
			setSendButtonEnabled(false);
			return;
		}

		if (!RegexUtils.isPhoneNumber(phone)) {
			setSendButtonEnabled(false);
			return;
		}
		setSendButtonEnabled(true);
	}

	public void setSendButtonEnabled(boolean enabled) {
		if (enabled) {
			// Only a button currently showing getSendText is changed; with any other label, its
			// enabled state, colour and background stay as they are.
			if (cusCodeGetView.getCodeTv().getText().toString().contentEquals(cusCodeGetView.getSendText())) {
				cusCodeGetView.getCodeTv().setEnabled(true);
				cusCodeGetView.getCodeTv().setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
				cusCodeGetView.getCodeTv().setBackgroundResource(R.drawable.mx_btn_333333_arc_bg);
			}
		} else {
			if (cusCodeGetView.getCodeTv().getText().toString().contentEquals(cusCodeGetView.getSendText())) {
				cusCodeGetView.getCodeTv().setEnabled(false);
				cusCodeGetView.getCodeTv().setTextColor(ContextCompat.getColor(getContext(), R.color.color_dddddd));
				cusCodeGetView.getCodeTv().setBackgroundResource(R.drawable.mx_btn_cccccc_arc_bg);
			}
		}
	}

	private void onLoginClicked() {
		final String phone = InputHelper.getInstance().stripNonDigits(accountEdit.getText().toString().trim());
		final String code = cusCodeGetView.getCodeEdit().getText().toString().trim();

		// Only the phone is checked here. The code is passed on as typed, though the watcher
		// already required 6 or more characters before enabling the button.
		if (!RegexUtils.isPhoneNumber(phone)) {
			showToast(getString(R.string.invidate_phone));
			return;
		}

		//已勾选同意协议，不在弹框询问
		final String agreedUserPhones = PrefsHelper.getInstance(context).get("phone");
		if (TextUtils.isEmpty(agreedUserPhones)) {
			checkAgreementThenLogin(phone, code);
		} else {
			if (agreedUserPhones.contains(phone)) {
				doLogin(phone, code);
			} else {
				checkAgreementThenLogin(phone, code);
			}
		}
	}

	public void registerTransitionListener() {
		UserSession.getInstance().getUser();
		openAndFinish(MainActivity.class);
	}

	private void checkAgreementThenLogin(final String phone, final String code) {
		DialogHelper.getInstance(context).showAgreementDialog(new DialogActionListener() {
			@Override
			public void onAction(int action) {
				switch (action) {
					// Action 1 appends the phone to the stored list, or writes it alone when the
					// list is empty, then logs in. For example, an existing value X becomes
					// X,phone.
					case 1:
						String phones = PrefsHelper.getInstance(context).get("phone");
						if (TextUtils.isEmpty(phones)) {
							PrefsHelper.getInstance(context).put("phone", phone);
						} else {
							PrefsHelper.getInstance(context).put("phone", phones + "," + phone);
						}
						//验证码登录
						doLogin(phone, code);
						break;
					case 2:
						//用户协议
						AbsFragment target = (AbsFragment) getParentFragment();
						target.start(HtmlFragment.createWithTitleUrl("用户协议", "https://www.app.example/app_web/agreement.html"));
						break;
					default:
						break;
				}
			}
		});
	}

	/**
	 * Both login paths end here with the stripped phone and trimmed code. The method does nothing
	 * in this class, so subclasses override it to act on them.
	 */
	protected void doLogin(String phone, String code) {

	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_login;
	}

	@Override
	protected int getToolbarId() {
		return R.id.toolBar;
	}

	@Override
	public boolean isSwipeEnabled() {
		return true;
	}

	private class LoginTextWatcher implements TextWatcher {

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// and is true when the phone field has any text, and ecd when the code field does.
			// Each one sets its field's bold typeface, and and also shows or hides clearImg.
			boolean and = accountEdit.getText().length() > 0;
			boolean ecd = cusCodeGetView.getCodeEdit().getText().length() > 0;
			if (and) {
				accountEdit.setTypeface(Typeface.DEFAULT_BOLD);
				clearImg.setVisibility(View.VISIBLE);
			} else {
				accountEdit.setTypeface(null);
				clearImg.setVisibility(View.INVISIBLE);
			}

			if (ecd) {
				cusCodeGetView.getCodeEdit().setTypeface(Typeface.DEFAULT_BOLD);
			} else {
				cusCodeGetView.getCodeEdit().setTypeface(null);
			}

			// Raw lengths are compared before any digit stripping. An 11-character phone and a
			// 6-character code give 11 > 10 and 6 > 5, which enables login; a 10-character phone
			// keeps it disabled.
			if (accountEdit.getText().length() > 10 && cusCodeGetView.getCodeEdit().getText().length() > 5) {
				loginTv.setEnabled(true);
				loginTv.setBackgroundResource(R.drawable.mx_btn_public_arc_bg);
				loginTv.setTextColor(context.getResources().getColor(R.color.white));
			} else {
				loginTv.setEnabled(false);
				loginTv.setBackgroundResource(R.drawable.mx_btn_gray_bg);
				loginTv.setTextColor(context.getResources().getColor(R.color.color_999999));
			}
			updateSendButtonState();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
}
