/*
 * Single-field editor for one profile attribute: nickname, age or signature. The attribute is
 * chosen by comparing the key argument with localized string resources, and the key also becomes
 * the toolbar title. The field starts with the UserSession user's current value. Save sends only
 * that attribute to presenter.updateProfile, with every other field null. The screen closes when a
 * MsgEvent with code 71, 46 or 47 arrives on the main thread. The window's soft input mode is set
 * to resize while the screen is open and back to pan on destroy.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.person.presenter.PersonEditPresenter;
import com.brametra.magic_star.widgets.NestEdittext;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.uuzuche.lib_zxing.DisplayUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonEditFragment extends AbsBackFragment<PersonEditPresenter> {

    @BindView(R.id.btn_conserve)
    TextView btn_conserve;
    @BindView(R.id.eidtTxt)
    NestEdittext eidtTxt;


    /**
     * If the key matches none of the three strings, the field stays plain and save sends nothing.
     */
    private String keyName = "";

    public static PersonEditFragment newInstance(String key) {
        Bundle bundle = new Bundle();
        PersonEditFragment fragment = new PersonEditFragment();
        // This key must match the one read in initViews.
        bundle.putString("EXTAR_KEY_KEY", key);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Resize keeps the field and the save button above the keyboard. onDestroy switches back
        // to pan.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        Bundle bundle = getArguments();
        if (bundle != null) {
            keyName = bundle.getString("EXTAR_KEY_KEY", "");
        }
    }


    @Override
    protected boolean useEventBus() {
        // Without this, onMessageEvent would not receive the close events.
        return true;
    }


    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(keyName);
        simToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });

        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_edit;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        User user = UserSession.getInstance().getUser();
        // The key must equal the localized resource text exactly. PersonMainFragment passes the
        // row title for this.
        if (keyName.contentEquals(getString(R.string.nick))) {
            if (user != null)
                eidtTxt.setText(user.getNick_name());
        } else if (keyName.contentEquals(getString(R.string.age))) {
            if (user != null && user.getUserInfo() != null)
                eidtTxt.setText(user.getUserInfo().getAge());
            // Age gets a number-only keyboard.
            eidtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
        } else if (keyName.contentEquals(getString(R.string.signature))) {
            if (user != null && user.getUserInfo() != null)
                eidtTxt.setText(user.getUserInfo().getIntroduce());
            eidtTxt.setBackgroundResource(R.drawable.mx_sign_bg);
            // The signature field becomes a 100 dp tall box with 15 dp padding on the left, top
            // and right. Its text starts at the top, so it suits multi-line input.
            eidtTxt.getLayoutParams().height = DisplayUtil.dip2px(context, 100);
            eidtTxt.setPadding(DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15), DisplayUtil.dip2px(context, 15), 0);
            eidtTxt.setGravity(Gravity.TOP);
        }
        // The save listener is attached only after the field's content and type are set.
        initListener(savedInstanceState);
    }

    public void initListener(Bundle savedInstanceState) {
        btn_conserve.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                registerTransitionListener();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Any of these three codes closes the editor. All other codes are ignored.
        switch (event.code) {
            case 71:
            case 46:
            case 47:
                unregisterTransitionListener();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    private void registerTransitionListener() {
        // Trimmed, and an empty value is still sent.
        String value = eidtTxt.getText().toString().trim();
        if (keyName.contentEquals(getString(R.string.nick))) {
            updateUserInfo(null, value, null, null, null, null);
        } else if (keyName.contentEquals(getString(R.string.age))) {
            updateUserInfo(null, null, null, value, null, null);
        } else if (keyName.contentEquals(getString(R.string.signature))) {
            updateUserInfo(null, null, null, null, null, value );
        }
    }

    private void updateUserInfo(String imgPath, String nickName, String sex, String age, String aera, String intro) {
        // The presenter takes nickName before imgPath, so the first two arguments change places
        // here.
        presenter.updateProfile(nickName, imgPath, sex, age, aera, intro);
    }

    private void unregisterTransitionListener() {
        hideKeyboard();
        activity.onBackPressed();
    }
}
