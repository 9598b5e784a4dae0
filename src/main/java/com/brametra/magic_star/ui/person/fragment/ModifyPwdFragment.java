/*
 * Lets the user change either the login password or the transaction ("deal") password, chosen by
 * the int argument read in initViews. The three eye icons switch their fields between masked and
 * plain text. Submit checks the inputs and passes the user's mobile number, the old password and
 * the new password to the presenter. The public registerTransitionListener finishes a successful
 * change by returning a result and popping this screen. The "forgot password" link opens
 * UnKnowPwdFragment. For type 0, an OK result from that screen logs the user out and closes this
 * one too.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.login.fragment.UnKnowPwdFragment;
import com.brametra.magic_star.ui.person.presenter.ModifyPwdPresenter;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import me.yokeyword.fragmentation.anim.DefaultNoAnimator;

import org.greenrobot.eventbus.EventBus;

public class ModifyPwdFragment extends AbsFragment<ModifyPwdPresenter> {
    @BindView(R.id.sourceEdit)
    EditText sourceEdit;
    @BindView(R.id.see1Img)
    ImageView see1Img;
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
    @BindView(R.id.unknownPwdTv)
    TextView unknownPwdTv;

    /**
     * Password kind: 1 means the deal password. Any other value is handled as the login password
     * for the title and for submit. Only 0 also logs out on success and waits for the
     * forgot-password result.
     */
    private int pwdType = 0;

    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // With no arguments or no key, pwdType stays 0 (login password).
            pwdType = bundle.getInt("EXTRA_PWD_TYPE", 0);
        }
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the keyboard before going back so it does not stay open over the previous
                // screen.
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_modify_pwd;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Type 1 relabels the title, all three hints and the forgot link. Every other type only
        // sets the login-password title and keeps the layout's hints.
        if (pwdType != 1) {
            ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.modify_pwd));
        } else {
            ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.modify_deal_pwd));
            sourceEdit.setHint(getString(R.string.input_deal_source_pwd));
            newEdit.setHint(getString(R.string.input_deal_new_pwd));
            coifrmEdit.setHint(getString(R.string.input_deal_again_pwd));
            unknownPwdTv.setText(getString(R.string.unknown_deal_pwd));
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Request 4 is the one started for type 0 in onViewClicked, and -1 is the OK result code.
        // Any other pair is ignored.
        if (requestCode == 4 && resultCode == -1) {
            // Switches off the transition animation so this screen closes without an animation.
            setFragmentAnimator(new DefaultNoAnimator());
            logoutAndNotify();
            // Sends OK to whoever started this fragment before back pops it.
            setResultOk();
            activity.onBackPressed();
        }
    }

    @OnClick({R.id.see1Img, R.id.see2Img, R.id.see3Img, R.id.submitTv, R.id.unknownPwdTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.see1Img:
                togglePasswordVisibility(see1Img, sourceEdit);
                break;
            case R.id.see2Img:
                togglePasswordVisibility(see2Img, newEdit);
                break;
            case R.id.see3Img:
                togglePasswordVisibility(see3Img, coifrmEdit);
                break;
            case R.id.submitTv:
                // Despite its name, this call validates the fields and submits the change.
                unregisterTransitionListener();
                break;
            case R.id.unknownPwdTv:
                // Only the login password (type 0) waits for a result under request code 4. The
                // deal password opens the reset screen without expecting anything back.
                if (pwdType == 0) {
                    startForResult(UnKnowPwdFragment.newInstance(pwdType), 4);
                } else {
                    start(UnKnowPwdFragment.newInstance(pwdType));
                }
                break;
        }
    }

    private void togglePasswordVisibility(ImageView imageView, EditText editText) {
        // The tag holds the icon's visibility state. It is null before the first tap, which counts
        // as hidden, so the first tap shows the text as plain.
        if (imageView.getTag() != null && (boolean) imageView.getTag()) {
            imageView.setTag(false);
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.pwd_v);
        } else {
            imageView.setTag(true);
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            imageView.setImageResource(R.drawable.pwd_nv);
        }
        // Swapping the transformation method can move the cursor, so the selection is put back at
        // the end of the text.
        CharSequence text = editText.getText();
        if (text instanceof Spannable) {
            Spannable spanText = (Spannable) text;
            Selection.setSelection(spanText, text.length());
        }
    }

    private void unregisterTransitionListener() {
        // All fields are trimmed, so whitespace-only input counts as empty. " abc" and "abc" also
        // count as matching. Checks run in this order: old empty, new empty, confirmation
        // mismatch, not logged in. An empty confirmation with a filled new password fails as a
        // mismatch.
        String sourcePwd = sourceEdit.getText().toString().trim();
        if (TextUtils.isEmpty(sourcePwd)) {
            showToast(getString(R.string.input_source_pwd));
            return;
        }
        String newPwd = newEdit.getText().toString().trim();
        String confirmPwd = coifrmEdit.getText().toString().trim();
        if (TextUtils.isEmpty(newPwd)) {
            showToast(getString(R.string.input_new_pwd));
            return;
        }
        if (!newPwd.contentEquals(confirmPwd)) {
            showToast(getString(R.string.password_not_same));
            return;
        }
        // A logged-in user is needed because their mobile number identifies the account to the
        // presenter.
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            showToast(getString(R.string.you_are_not_login));
            return;
        }
        if (pwdType != 1)
            presenter.modifyLoginPwd(user.getMoble(), sourcePwd, newPwd);
        else
            presenter.modifyDealPwd(user.getMoble(), sourcePwd, newPwd);
    }

    private void setResultOk() {
        Bundle bundle = new Bundle();
        // The result carries no data, only the -1 (OK) code.
        setFragmentResult(-1, bundle);
    }

    public void registerTransitionListener() {
        // Only a login-password change clears the session. A deal-password change keeps the user
        // logged in.
        if (pwdType == 0)
            logoutAndNotify();
        showToast(getString(R.string.modify_success));
        setResultOk();
        setFragmentAnimator(new DefaultNoAnimator());
        pop();
    }

    /**
     * 退出登录并通知
     */
    private void logoutAndNotify() {
        // Clears the stored user first, then posts code 3 with an empty payload for any
        // subscribers.
        UserManager.getInstance().clearUser();
        EventBus.getDefault().post(new MsgEvent(3, ""));
    }
}
