/*
 * Collects an application form made of an inviter code, a phone number, a chosen platform, a
 * contact name and optional words, checks it, and passes it to the presenter's submitAuth. The
 * inviter code comes from a picker dialog or from a QR scan. A scan first asks for permissions
 * with request code 6. Once they are granted, it opens CaptureActivity with request code 2, and
 * the scan result comes back in onActivityResult. The platform is picked in SelPlatFormFragment
 * and comes back as a MsgEvent with code 61. It is kept as the tag of addPlatImg, where submit
 * reads it back.
 */
package com.brametra.magic_star.twophase.ui.login.fragment;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.model.kolapplymodels.KolLoginData;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.login.presenter.HotKolAuthPresenter;
import com.brametra.magic_star.utils.RegexUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The bound fields are assigned by HotKolAuthFragment_ViewBinding from the inflated layout and set
 * back to null again when it unbinds.
 */
public class HotKolAuthFragment extends AbsBackFragment<HotKolAuthPresenter> {
    @BindView(R.id.invitTv)
    TextView invitTv;
    @BindView(R.id.scanImg)
    ImageView scanImg;
    @BindView(R.id.phoneEdit)
    EditText phoneEdit;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.platFormImg)
    ImageView platFormImg;
    @BindView(R.id.addPlatImg)
    ImageView addPlatImg;
    @BindView(R.id.wordsEdit)
    EditText wordsEdit;
    @BindView(R.id.contactEdit)
    EditText contactEdit;

    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static HotKolAuthFragment newInstance() {

        Bundle bundle = new Bundle();
        HotKolAuthFragment fragment = new HotKolAuthFragment();
        fragment.setArguments(bundle);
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
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusMainTiltle("网红入驻申请");
        toolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before navigating back so it does not stay open over the
                // previous screen.
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    protected void initViews() {
        // This placeholder must match the literal compared in submit, which turns it into a null
        // inviter code.
        invitTv.setText("无(申请分配)");
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hot_kolauth;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent msgEvent) {
        // Code 61 is the code SelPlatFormFragment posts with the selected PlatFromModel. Delivery
        // on the main thread lets showPlatform update views directly.
        if (msgEvent.code == 61) {
            showPlatform((PlatFromModel) msgEvent.data);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the one passed to startActivityForResult in onPermissionResult. A
        // missing intent or missing extras leaves the inviter text unchanged.
        if (requestCode == 2) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle == null) {
                return;
            }
            // A result_type of 1 carries the decoded text in result_string, and an empty result
            // keeps the current text. A result_type of 2 only shows a failure toast.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                if (!TextUtils.isEmpty(result)) invitTv.setText(result);
            } else if (bundle.getInt("result_type") == 2) {
                showToast(getString(R.string.qr_fail));
            }
        }
    }

    @OnClick({R.id.submitTv, R.id.invitTv, R.id.scanImg, R.id.addPlatImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invitTv:
                //邀请码
                showInviteDialog();
                break;
            case R.id.scanImg:
                // Request code 6 is matched in onPermissionResult, which opens the scanner only if
                // every permission is granted.
                requestPermission(6, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
                break;
            case R.id.addPlatImg:
                //选择平台
                start(SelPlatFormFragment.newInstance());
                break;
            case R.id.submitTv:
                submit();
                break;
        }
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean isGranted, @NonNull List<String> grantedPermissions) {
        super.onPermissionResult(requestCode, isGranted, grantedPermissions);
        // Any denial shows the toast and stops, whatever the request code.
        if (!isGranted) {
            showToast(getString(R.string.no_permission));
            return;
        }
        if (requestCode == 6) {
            Intent intent = new Intent(activity, CaptureActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    /**
     * The tag on addPlatImg is the only place the chosen platform is stored. A null model clears
     * both the tag and the logo, so submit will then ask for a platform again.
     */
    private void showPlatform(PlatFromModel platFormModel) {
        if (platFormModel == null) {
            addPlatImg.setTag(null);
            platFormImg.setImageResource(0);
            platFormImg.setVisibility(View.GONE);
            return;
        }
        addPlatImg.setTag(platFormModel);
        platFormImg.setVisibility(View.VISIBLE);
        // The same default drawable serves as the placeholder and as the error image while the
        // platform logo loads.
        ImageLoader3.getInstance().display(platFormImg, platFormModel.getPlatfrom_logo(), new ImageOptions(R.drawable.mx_default_head_, R.drawable.mx_default_head_));
    }

    /**
     * Fields are checked in this order: inviter, phone present, phone format, platform, contact.
     * The first failure shows its toast and returns without calling the presenter. The words field
     * may be empty.
     */
    private void submit() {

        String inviCode = invitTv.getText().toString().trim();
        if (TextUtils.isEmpty(inviCode)) {
            showToast(getString(R.string.pl_input_inviter));
            return;
        }

        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast(getString(R.string.pl_input_phone));
            return;
        }
        if (!RegexUtils.isPhoneNumber(phone)) {
            showToast(getString(R.string.invidate_phone));
            return;
        }

        PlatFromModel platFormModel = (PlatFromModel) addPlatImg.getTag();
        if (platFormModel == null) {
            showToast(getString(R.string.pl_sel_plat));
            return;
        }
        String contact = contactEdit.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            showToast(getString(R.string.pl_input_username));
            return;
        }

        String words = wordsEdit.getText().toString().trim();
        // For example, if the inviter was never changed, the placeholder text becomes null. A
        // scanned code such as "ABC" is sent as it is.
        inviCode = inviCode.contentEquals("无(申请分配)") ? null : inviCode;
        presenter.submitAuth(phone, "", inviCode, contact, words, String.valueOf(platFormModel.getId()));
    }

    /**
     * startWithPop removes this form while opening ApplyFactoryFragment with the login data, so
     * going back does not return to the form.
     */
    public void goToApply(KolLoginData kolLoginData) {
        startWithPop(ApplyFactoryFragment.newInstanceWithArgs(kolLoginData));
    }

    /**
     * The dialog is built once and reused. Its width equals the inviteRl row width, measured at
     * first show. It is anchored top-left, so the offset below places it on screen.
     */
    public void showInviteDialog() {
        if (inviteDialog == null) {
            View customView = LayoutInflater.from(context).inflate(R.layout.dialog_no_ivite, null);
            inviteDialog = new CustomDialog.Builder().setContext(context)
                    .setTheme(R.style.framedialog)
                    .setGravity(Gravity.TOP | Gravity.LEFT)
                    .setWidth(findView(R.id.inviteRl).getWidth())
                    .setAnimations(R.style.dialogScaleAnim)
                    .setCancelable(true)
                    .setContentView2(customView)
                    .setViewClickListener(R.id.defTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            inviteDialog.dismiss();
                            // The text of the tapped defTv option is copied into invitTv.
                            invitTv.setText(((TextView) v).getText().toString());
                        }
                    }).create();
        }
        int[] pos = new int[2];
        findView(R.id.inviteRl).getLocationOnScreen(pos);
        // The dialog is placed 10dp below the top-left corner of inviteRl. For example, if the row
        // starts at (0, 300) and the density is 3, the offset is (0, 330). The position is
        // recomputed on every show.
        inviteDialog.setOffset(pos[0], pos[1] + DensityUtils.dp2px(10.0F));
        findView(R.id.inviteRl).getLocationOnScreen(pos);
        inviteDialog.show();
    }

    /**
     * This field starts null and is created lazily on the first showInviteDialog.
     */
    private CustomDialog inviteDialog;

}
