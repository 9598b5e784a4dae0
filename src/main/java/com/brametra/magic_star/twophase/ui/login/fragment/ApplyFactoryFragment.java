/*
 * Shows an application's status, reading the platform logo, inviter, contact name, phone number
 * and note from a KolStatusInfo. The info arrives either in a KolLoginData argument read in
 * initViews or later through showStatusInfo. If initialize finds no info, it asks the presenter to
 * load it. The toolbar back button appears only when a session user exists.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.kolapplymodels.KolLoginData;
import com.brametra.magic_star.model.kolapplymodels.KolStatusInfo;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.presenter.ApplyFactoryPresenter;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

public class ApplyFactoryFragment extends AbsBackFragment<ApplyFactoryPresenter> {

	@BindView(R.id.image_platform)
	ImageView image_platform;

	@BindView(R.id.inviterText)
	TextView inviterText;
	@BindView(R.id.contactsText)
	TextView contactsText;
	@BindView(R.id.phoneNumberText)
	TextView phoneNumberText;

	@BindView(R.id.messageText)
	TextView messageText;

	private KolStatusInfo statusInfo;

	private User user;


	/**
	 * Creates the fragment with a null KolLoginData argument, so the status has to come from the
	 * presenter.
	 */
	public static ApplyFactoryFragment newInstance() {
		return newInstanceWithArgs(null);

	}

	/**
	 * A null loginData is stored as a null parcelable. initViews then falls back to the session
	 * user, and initialize asks the presenter for the status.
	 */
	public static ApplyFactoryFragment newInstanceWithArgs(KolLoginData loginData) {
		Bundle args = new Bundle();
		args.putParcelable("KolLoginData", loginData);
		ApplyFactoryFragment fragment = new ApplyFactoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initImmersionBar() {
		super.initImmersionBar();

		immersionBar.keyboardEnable(true).init();
	}

	@Override
	protected int initToolbar() {
		super.initToolbar();
		((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.ticket_apply));
		((SimToolbar) toolbar).getCusLeftRl().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideKeyboard();
				activity.onBackPressed();
			}
		});
		// A null session user hides the back area. When the area is shown, clicking it hides the
		// keyboard before passing the back press to the activity.
		if (UserSession.getInstance().getUser() == null){
			//从登录、注册页面进入该页面，没有back按钮
			((SimToolbar) toolbar).setCusLeftRlVisible(false);
		}else {
			((SimToolbar) toolbar).setCusLeftRlVisible(true);
		}
		return 0;
	}

	@Override
	protected void initViews() {
		Bundle args = getArguments();
		// Without arguments, neither statusInfo nor user is set here. With a KolLoginData, both
		// come from it, and any earlier statusInfo is replaced.
		if (args != null) {
			KolLoginData loginData = args.getParcelable("KolLoginData");
			if (loginData != null) {
				statusInfo = loginData.getKol().getKolStatusInfo();
				user = loginData.getUser().getUser();
			}else{
				user = UserSession.getInstance().getUser();
			}
		}

		showStatusInfo(statusInfo);
	}

	public void showStatusInfo(KolStatusInfo statusInfo) {
		// Given null, it returns before touching any view, so the fields keep their current text.
		// Otherwise the info is stored so later calls see it.
		if (statusInfo == null){
			return;
		}
		this.statusInfo = statusInfo;
		if (statusInfo != null)
		{
			// A null or empty invite shows a fixed placeholder instead of a blank inviter.
			if (TextUtils.isEmpty(statusInfo.getInvite()))
				inviterText.setText("无(申请分配)");
			else
				inviterText.setText(statusInfo.getInvite());
		}
		ImageLoader3.getInstance().display(image_platform, statusInfo.getPlatfrom_logo());
		contactsText.setText(statusInfo.getName());
		phoneNumberText.setText(statusInfo.getMobile());
		messageText.setText(statusInfo.getBackup());
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);

		if (statusInfo == null)
			presenter.loadApplyStatus();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_apply_factory;
	}

	@Override
	protected int getToolbarId() {
		return R.id.toolBar;
	}

	/**
	 * Only stores the info; the views change only when showStatusInfo runs. A non-null value set
	 * here before initialize skips the presenter load.
	 */
	public void setStatusInfo(KolStatusInfo statusInfo) {
		this.statusInfo = statusInfo;
	}
}
