/*
 * Two-stage password screen used for resetting the login password and for recovering or setting
 * the trade password. In the first stage the user requests an SMS code, which starts a 60-second
 * countdown on the send button, then submits phone and code to the presenter. startResetFragment
 * opens a second instance of this fragment that carries the verify token. That instance shows only
 * the new-password fields and submits them with the token. When it returns OK under request code
 * 3, this first instance closes too, passing OK on to its own caller only for the login-password
 * type.
 */
package com.brametra.magic_star.ui.login.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.login.presenter.UnKnownPwdPresenter;
import com.brametra.magic_star.utils.RegexUtils;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

public class UnKnowPwdFragment extends AbsFragment<UnKnownPwdPresenter> {
    @BindView(R.id.sourceEdit)
    EditText sourceEdit;
    @BindView(R.id.newEdit)
    EditText newEdit;
    @BindView(R.id.see2Img)
    ImageView see2Img;
    @BindView(R.id.coifrmEdit)
    EditText coifrmEdit;
    @BindView(R.id.see3Img)
    ImageView see3Img;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.codeSendTv)
    TextView codeSendTv;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.phoneLl)
    LinearLayout phoneLl;
    @BindView(R.id.pwdLl)
    LinearLayout pwdLl;

    private int pwdType = 0; // 0 = 登录密码， 1 = 找回交易密码， 2 = 设置交易密码
    private boolean phoneMode = true; // true = 输入手机号；false = 登录密码或交易密码新密码输入
    /**
     * Non-empty only in the second stage; initViews turns phone mode off exactly when this is
     * non-empty.
     */
    private String verifyToken = "";
    /**
     * Holds the last trimmed phone input, refreshed on each code request and each verification.
     */
    private String phone = "";

    /**
     * startResetFragment copies this into the second stage, so both stages allow or block
     * swipe-back alike.
     */
    private boolean swipeBackEnabled = true;

    /**
     * First-stage factory: it passes no token, so the fragment starts in phone mode.
     */
    public static UnKnowPwdFragment newInstance(int pwdType) {
        Bundle args = new Bundle();
        UnKnowPwdFragment fragment = new UnKnowPwdFragment();
        args.putInt("EXTRA_PWD_TYPE", pwdType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Second-stage factory; a null or empty token still leaves the fragment in phone mode.
     */
    public static UnKnowPwdFragment newInstanceWithToken(int pwdType, String token) {
        Bundle args = new Bundle();
        UnKnowPwdFragment fragment = new UnKnowPwdFragment();
        args.putInt("EXTRA_PWD_TYPE", pwdType);
        args.putString("EXTRA_VERIFY_TOKEN", token);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean isSwipeEnabled() {
        return swipeBackEnabled;
    }

    @Override
    protected void initViews() {

        // Without arguments the field defaults stay: type 0 and phone mode.
        Bundle args = getArguments();
        if(args != null) {
            pwdType = args.getInt("EXTRA_PWD_TYPE", 0);
            verifyToken = args.getString("EXTRA_VERIFY_TOKEN", "");
            if(TextUtils.isEmpty(verifyToken)) {
                phoneMode = true;
            } else {
                phoneMode = false;
            }
        }

    }

    @Override
    protected int initToolbar() {

        super.initToolbar();
        ((SimToolbar) toolbar).getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    public void initialize(Bundle bundle) {

        // The timer is created here but starts only when a code is sent. Each tick shows whole
        // seconds left: 59999 ms gives 59s, because the long division truncates before Math.round
        // runs. Both callbacks return early once unbind has nulled the view.
        countDownTimer =
            new CountDownTimer(60000L, 1000L) {
                @Override public void onTick(long l) {
                    if (codeSendTv == null) {
                        return;
                    }
                    codeSendTv.setText(Math.round(l / 1000L) + "s");
                }

                // When the countdown ends, the button is enabled again and its label restored, so
                // another code can be requested.
                @Override public void onFinish() {
                    if (codeSendTv == null) {
                        return;
                    }
                    codeSendTv.setEnabled(true);
                    codeSendTv.setText(getString(R.string.get_phone_code));
                }
            };

        // Types 1 and 2 share the trade-password hints and differ only in title. Any other value,
        // including 0, keeps the layout's hints under the login reset title.
        switch (pwdType) {
            case 1:
                ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.unknown_deal_pwd));
                newEdit.setHint(getString(R.string.input_deal_new_pwd));
                coifrmEdit.setHint(getString(R.string.input_deal_again_pwd));
                break;
            case 2:
                ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.set_deal_pwd));
                newEdit.setHint(getString(R.string.input_deal_new_pwd));
                coifrmEdit.setHint(getString(R.string.input_deal_again_pwd));
                break;
            default:
                ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.unknown_pwd));
                break;
        }

        if(phoneMode) {
            phoneLl.setVisibility(View.VISIBLE);
            pwdLl.setVisibility(View.GONE);

            // With a stored user, the phone field is filled with that user's number and locked.
            // Without one it stays editable.
            User user = UserManager.getInstance().getUser();
            if (user != null) {
                phoneEdit.setText(user.getMoble());
                phoneEdit.setEnabled(false);
            }

            // Only phone mode relabels submit as the next step; the password stage keeps the
            // layout's label.
            submitTv.setText(getString(R.string.next));
        } else {
            phoneLl.setVisibility(View.GONE);
            pwdLl.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_find_pwd;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @OnClick({ R.id.codeSendTv, R.id.see2Img, R.id.see3Img, R.id.submitTv}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.codeSendTv: // 手机验证码
                // This call checks the phone and then requests the SMS code.
                unregisterTransitionListener();
                break;
            case R.id.see2Img: // 第一个密码
                togglePasswordVisibility(see2Img, newEdit);
                break;
            case R.id.see3Img: // 第二个密码
                togglePasswordVisibility(see3Img, coifrmEdit);
                break;
            case R.id.submitTv: // 提交
                // 如果是手机输入模式，则认为是输入手机号验证模式
                if(phoneMode) {
                    verifyPhoneCode();
                } else {
                    submitNewPassword();
                }

                break;
            default:
                break;
        }
    }

    public void setSwipeBackEnabled(boolean swipeBackEnabled) {
        this.swipeBackEnabled = swipeBackEnabled;
    }

    /**
     *  密码显隐
     */
    private void togglePasswordVisibility(ImageView imageView, EditText editText) {
        // The tag holds whether the text is currently shown; a null tag counts as hidden, so the
        // first tap reveals the text. After the swap the cursor is placed at the end of the text.
        if (imageView.getTag() != null && (Boolean) imageView.getTag()) {
            imageView.setTag(false);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.pwd_v);
        } else {
            imageView.setTag(true);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.pwd_nv);
        }
        final CharSequence text = editText.getText();
        if(text instanceof Spannable){
            Spannable spanText = (Spannable)text;
            Selection.setSelection(spanText, text.length());
        }
    }


    /**
     * Created in initialize and cancelled in onDestroy. registerTransitionListener uses it without
     * a null check, so it relies on initialize having run.
     */
    private CountDownTimer countDownTimer;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 3 is the request code that startResetFragment uses, and -1 is the OK result the second
        // stage sets. Any other result, such as a plain back press, leaves this stage open.
        if(requestCode == 3 && resultCode == -1) {
            // For the login password, OK is passed on to this stage's caller without animation
            // before leaving. For trade passwords this stage simply closes without setting a
            // result.
            if(pwdType == 0) {
                // 登录密码
                setFragmentAnimator(new DefaultNoAnimator());
                setFragmentResultOk();
                if(activity != null) {
                    activity.onBackPressed();
                }

            } else {
                // 交易密码，则认为密码已经设置好
                if(activity != null) {
                    activity.onBackPressed();
                }
            }

        }
    }

    /**
     * 停止倒计时，恢复获取验证码按钮
     */
    public void registerTransitionListener() {
        // Ends the countdown early and restores the send button, undoing what a code request
        // started.
        countDownTimer.cancel();
        codeSendTv.setEnabled(true);
        codeSendTv.setText(getString(R.string.get_phone_code));
    }

    /**
     * 获取短信验证码
     */
    private void unregisterTransitionListener() {

        // The phone must be non-empty and then pass the format check. Only after both pass is the
        // button disabled and the 60-second countdown started, and the request sent. Re-enabling
        // the button early is left to registerTransitionListener.
        phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.pl_input_phone));
            return;
        }
        if (!RegexUtils.isPhoneNumber(phone)) {
            showToast(getString(R.string.invidate_phone));
            return;
        }

        codeSendTv.setEnabled(false);
        countDownTimer.start();

        presenter.sendVerifyCode(phone);
    }


    /**
     * 验证短信验证码
     */
    private void verifyPhoneCode() {
        // The code is checked first, then phone presence, then phone format; the first check that
        // fails shows its message and stops.
        String code = sourceEdit.getText().toString().trim();
        phone = phoneEdit.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_phone_code));
            return;
        }

        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.pl_input_phone));
            return;
        }

        if (!RegexUtils.isPhoneNumber(phone)) {
            showToast(getString(R.string.invidate_phone));
            return;
        }

        presenter.verifyCode(phone, code);
    }

    /**
     * 申请更改密码
     */
    private void submitNewPassword() {

        // Both entries are trimmed before the checks, so surrounding spaces neither count as a
        // password nor cause a mismatch. Only emptiness and equality are checked here.
        String newPwd = newEdit.getText().toString().trim();
        String confirmPwd = coifrmEdit.getText().toString().trim();

        if (TextUtils.isEmpty(newPwd)) {
            showToast(getString(R.string.please_inpt_pwd));
            return;
        }

        if (!newPwd.contentEquals(confirmPwd)) {
            showToast(getString(R.string.password_not_same));
            return;
        }

        // Types 1 and 2 both go to the trade-password call, and any other type resets the login
        // password. Each call sends the token from the verification stage.
        switch (pwdType) {
            case 1:
                presenter.setDealPassword(newPwd, verifyToken);
                break;
            case 2:
                presenter.setDealPassword(newPwd, verifyToken);
                break;
            default:
                presenter.resetLoginPassword(newPwd, verifyToken);
                break;
        }
    }


    /** 设置返回结果为成功 */
    private void setFragmentResultOk() {
        // -1 is the OK value that the parent's onFragmentResult checks for; the bundle is empty.
        setFragmentResult(-1, new Bundle());
    }

    /** 通过验证码验证后，到达重置密码页面 */
    public void startResetFragment(String verifyToken) {
        // The new instance copies this stage's type and swipe setting. It starts with request code
        // 3, so onFragmentResult recognises its return.
        UnKnowPwdFragment resetFragment = UnKnowPwdFragment.newInstanceWithToken(pwdType, verifyToken);
        resetFragment.setSwipeBackEnabled(swipeBackEnabled);
        startForResult(resetFragment, 3);
    }

    // 以成功结果退出当前页面
    public void popAndExit() {
        // Reports OK to the first stage, which then closes too for the login type, and leaves
        // without an animation.
        setFragmentAnimator(new DefaultNoAnimator());
        setFragmentResultOk();
        if(activity != null) {
            activity.onBackPressed();
        }
    }
}
