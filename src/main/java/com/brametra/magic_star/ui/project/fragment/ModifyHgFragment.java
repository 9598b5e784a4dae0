/*
 * Lets the user change a rate for one frame, identified by an int argument. The rate must lie
 * between 2 and 5, and the request carries a trade password and an SMS code. initViews reads the
 * frame id, and initialize backs out when it is 0. Otherwise it configures the code widget to
 * fetch the logged-in user's phone, attaches a live range check and a decimal input filter to the
 * rate box, and links the "unknown password" text to the password-reset screen. The toolbar's
 * right button validates the form and hands it to the presenter. The presenter reports back
 * through onModifySuccess.
 */
package com.brametra.magic_star.ui.project.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import debug.log.Logger;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.click.ViewClickGuard;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.login.activity.UnknowPwdActivity;
import com.brametra.magic_star.ui.project.presenter.ModifyHgPresenter;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.CusDealPwdView;
import com.brametra.magic_star.widgets.DecimalDigitsKeyListener;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

public class ModifyHgFragment extends AbsFragment<ModifyHgPresenter> {
    /**
     * 0 means no frame id was supplied. initialize treats that as fatal for this screen.
     */
    private int frameId = 0;
    /**
     * A single instance is reused as the rate box's only input filter.
     */
    private DecimalDigitsKeyListener rateFilter = new DecimalDigitsKeyListener();

    @BindView(R.id.rateEdit)
    EditText rateEdit;
    @BindView(R.id.dealPwdView)
    CusDealPwdView dealPwdView;
    @BindView(R.id.codeGetView)
    CusCodeGetView codeGetView;

    public static ModifyHgFragment newInstance(int fId) {
        Bundle args = new Bundle();
        ModifyHgFragment fragment = new ModifyHgFragment();
        args.putInt("EXTRA_FRAMEID_KEY", fId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar sToolbar = (SimToolbar) toolbar;
        sToolbar.setCusMainTiltle(getString(R.string.modify_hg));
        sToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before popping, so it does not stay over the previous
                // screen.
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        sToolbar.setCusRightText(getString(R.string.submit));
        sToolbar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String rStr = rateEdit.getText().toString().trim();
                if (TextUtils.isEmpty(rStr)) {
                    showToast(getString(R.string.input_hg_rate));
                    return;
                }
                double dRate = NumberUtils.parseDouble(rStr);
                // The bounds are inclusive: 2 and 5 pass, while 1.99 or 5.01 are rejected.
                if (dRate < 2 || dRate > 5) {
                    showToast(getString(R.string.hg_rand));
                    return;
                }
                String pwd = dealPwdView.getEditText().getText().toString().trim();
                String pStr = codeGetView.getCodeEdit().getText().toString().trim();
                if (TextUtils.isEmpty(pStr)) {
                    showToast(getString(R.string.input_phone_code));
                    return;
                }
                // The parsed double is sent back as text, so an entry of "3" is submitted as "3.0"
                // and "2.50" as "2.5".
                presenter.submitBackValue(frameId, String.valueOf(dRate), pwd, pStr);
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            frameId = bundle.getInt("EXTRA_FRAMEID_KEY", 0);
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        if (frameId == 0) {
            // The fragment closes itself without binding any listeners when no frame is given.
            Logger.log("frame id is null");
            activity.onBackPressed();
            return;
        }
        // The code widget is used without its image, and its input text is sized to 15dp.
        codeGetView.getCodedImg().setVisibility(View.GONE);
        codeGetView.getCodeEdit().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        codeGetView.setListener(new CusCodeGetView.OnCodeGetListener() {

            @Override
            public String getMobile() {
                // Returns null when no user is logged in. In that case the code widget has no
                // number to send to.
                User user = UserManager.getInstance().getUser();
                if (user != null) {
                    return user.getMoble();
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
        rateEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Empty text and a parsed zero are left alone, so the box can be cleared or
                    // start with "0".
                    if (TextUtils.isEmpty(s)) return;
                    double dRate = NumberUtils.parseDouble(s.toString());
                    if (dRate == 0) return;
                    // Out-of-range input is wiped at once. For example, typing "6" clears the box,
                    // and so does "1.5", with the same range toast.
                    if (dRate > 5) {
                        showToast(getString(R.string.hg_rand));
                        rateEdit.setText(null);
                    } else if (dRate < 2) {
                        showToast(getString(R.string.hg_rand));
                        rateEdit.setText(null);
                    }
                } catch (Exception ex) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        dealPwdView.getUnKnowTv().setOnClickListener(new ViewClickGuard(activity) {
            @Override
            public void handleClick(View v) {
                Bundle bundle = new Bundle();
                // Type 2 is passed to UnknowPwdActivity as its password type.
                bundle.putInt("EXTRA_PWD_TYPE", 2);
                openActivity(UnknowPwdActivity.class, bundle);
            }
        });
        rateFilter.setDecimalDigits(2);
        rateEdit.setFilters(new InputFilter[]{rateFilter});
    }

    /**
     * Called after a successful submit. It confirms, hides the keyboard and returns to the
     * previous screen.
     */
    public void onModifySuccess() {
        showToast(getString(R.string.modify_success));
        hideKeyboard();
        activity.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_hg;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
