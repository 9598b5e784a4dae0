/*
 * Collects a payee entry (a charge type, a picked image file, a nickname and an SMS code, plus
 * optional remark and deal text) and hands it to presenter.addBank. The chosen HcnyCharge is kept
 * in selTypeTv's tag and the picked File in imgSelRl's tag. isInputValid reads both tags and the
 * nick and code fields, and updateConfirmButton re-runs it after each watched edit, type choice
 * and image pick. A type choice goes from the dialog list to onMessageEvent as a MsgEvent with
 * code 14 on EventBus. The image pick goes out through startActivityForResult with request code 5
 * and comes back through onActivityResult.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.HcnyCharge;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.User;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.ui.wallet.adapter.SelChargeTypeAdapter;
import com.brametra.magic_star.ui.wallet.presenter.HcnyAddBankPresenter;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.KeyBoardRelativeLayout;
import com.brametra.magic_star.widgets.MaxHeightRecyleView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HcnyAddBankFragment extends AbsFragment<HcnyAddBankPresenter> {
    @BindView(R.id.selTypeTv)
    TextView selTypeTv;
    @BindView(R.id.addImg)
    ImageView addImg;
    @BindView(R.id.imgSelRl)
    RelativeLayout imgSelRl;
    @BindView(R.id.nickEdit)
    EditText nickEdit;
    @BindView(R.id.markEdit)
    EditText markEdit;
    @BindView(R.id.dealEdit)
    EditText dealEdit;
    @BindView(R.id.confirmTv)
    TextView confirmTv;
    @BindView(R.id.keyContaner)
    KeyBoardRelativeLayout keyContaner;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @BindView(R.id.codeGetView)
    CusCodeGetView codeGetView;

    /**
     * typeDialog and its recycler view are built on the first showTypeDialog call and reused on
     * every later call.
     */
    private CustomDialog typeDialog;
    private MaxHeightRecyleView typeRecyclerView;
    /**
     * Filled once from presenter.getChargeList in initialize. The same list object is handed to
     * the adapter, so a clicked position indexes straight into it.
     */
    private List<HcnyCharge> chargeTypes = new ArrayList<>();
    private SelChargeTypeAdapter chargeTypeAdapter;
    /**
     * Icon drawables are loaded on first use in setChargeType and cached for later selections.
     */
    private Drawable wxIconDrawable;
    private Drawable zfbIconDrawable;
    private Drawable arrowDrawable;

    /**
     * Created in initialize; the keyboard size callback posts its scroll check through it.
     */
    private SafeRunnableHandler delayHandler;

    public static HcnyAddBankFragment newInstance() {
        // The arguments bundle carries no values.
        Bundle args = new Bundle();
        HcnyAddBankFragment fragment = new HcnyAddBankFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Turns on keyboard handling in the immersion bar before init() applies the settings.
        immersionBar.keyboardEnable(true).init();
    }

    @Override
    protected int initToolbar() {

        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.add_pick_type));

        // Hides the soft keyboard first, then hands off to the activity's back handling.
        simToolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        delayHandler = new SafeRunnableHandler();

        // Reconfigures the code widget to show its text tag instead of the code image, and removes
        // the code text's background.
        codeGetView.getCodedImg().setVisibility(View.GONE);
        codeGetView.getCodeTagTv().setVisibility(View.VISIBLE);
        codeGetView.getCodeTv().setBackground(null);
        codeGetView.setListener(new CusCodeGetView.OnCodeGetListener() {
            @Override
            public String getMobile() {
                // Gives the code widget the session user's mobile number. With no session user, or
                // an empty number, it returns null.
                User user = UserSession.getInstance().getUser();
                if (user != null && !TextUtils.isEmpty(user.getMobile())) {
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


        // On each keyboard show or hide, checks whether the focused field sits near the keyboard
        // top and nudges the scroll view if so.
        keyContaner.setOnSizeChangedListener(new KeyBoardRelativeLayout.OnSizeChangedListener() {
            @Override
            public void onKeyboardStateChanged(boolean show, int linesHeight) {
                // The check is posted rather than run inline, so it runs on a later message-loop
                // turn after this size callback returns.
                delayHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // rootView is null once the view is gone, and then there is nothing to
                        // measure.
                        if (rootView == null) {
                            return;
                        }
                        int y = 0;
                        View focusView = rootView.findFocus();
                        // Keyboard top in screen pixels: for example, a screen height of 1920 with
                        // linesHeight 800 gives 1120.
                        int keyBoardTop = DensityUtils.getScreenHeight() - linesHeight;
                        if (focusView != null) {
                            int viewY[] = new int[2];
                            focusView.getLocationOnScreen(viewY);
                            //获取焦点view底边距离屏幕顶部的位置
                            y = viewY[1] + focusView.getHeight();
                            debug.log.Logger.a("height %s %s %s", viewY[0], viewY[1], keyBoardTop);
                            // Scrolls when the focused view's bottom is within 50 px of the
                            // keyboard top. A bottom at 1100 against a top of 1120 gives 1150 >
                            // 1120, so the view scrolls by a fixed 50 px. Each callback scrolls at
                            // most once.
                            if (y + 50 > keyBoardTop) {
                                scrollView.scrollBy(0, 50);
                            }
                        }
                    }
                });


            }
        });
        // addAll copies the elements once here, so later changes to the presenter's own list do
        // not reach the dialog.
        chargeTypes.addAll(presenter.getChargeList());

        // The nick, code and deal edits each re-check the confirm button. Deal text has no effect
        // on validity, and the remark field is not watched.
        nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        codeGetView.getCodeEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        dealEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hcny_addbank;
    }

    /**
     * Click dispatch for the three views that the binding wires to this method.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selTypeTv:
                showTypeDialog();
                break;
            case R.id.addImg:
                pickImage();
                break;
            case R.id.confirmTv:
                submit();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5 matches the request code used by pickImage; cancelled picks are ignored.
        if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            //选择照片的返回
            onImagePicked(data);
        }
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();

        // Releases the code widget when the fragment's view is destroyed.
        codeGetView.release();
    }

    /**
     * Runs on the main thread because it changes views. It handles the selection that the dialog
     * list posts under code 14.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        if (event.code == 14) {
            setChargeType((HcnyCharge) event.data);
            updateConfirmButton();
        }
    }

    @Override
    protected boolean useEventBus() {
        // Opts this fragment into EventBus delivery, which onMessageEvent depends on.
        return true;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }


    /**
     * The enabled state and the background always change together, switching between the red and
     * the disabled background.
     */
    private void updateConfirmButton() {
        if (isInputValid()) {
            confirmTv.setEnabled(true);
            confirmTv.setBackgroundResource(R.drawable.rect_circle_redbg);
        } else {
            confirmTv.setEnabled(false);
            confirmTv.setBackgroundResource(R.drawable.rect_circle_disable_bg);
        }
    }

    /**
     * Requires, in this order, a type tag, an image tag, a non-blank nick and a non-blank SMS
     * code. Because of trim, whitespace-only input counts as empty. Remark and deal text are
     * optional.
     */
    private boolean isInputValid() {
        HcnyCharge selCharge = (HcnyCharge) selTypeTv.getTag();
        if (selCharge == null) {
            return false;
        }

        File image = (File) imgSelRl.getTag();//图片文件
        if (image == null) {
            return false;
        }

        String nick = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            return false;
        }

        String code = codeGetView.getCodeEdit().getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return true;
    }

    /**
     * Repeats the isInputValid checks in the same order, but shows a toast naming the first
     * missing item instead of returning silently.
     */
    private void submit() {
        HcnyCharge selCharge = (HcnyCharge) selTypeTv.getTag();
        if (selCharge == null) {
            showToast(getString(R.string.sel_shoukuan_type));
            return;
        }

        // The numeric charge type is sent as its decimal string, so 20 becomes "20".
        String type = String.valueOf(selCharge.getType());


        File image = (File) imgSelRl.getTag();//图片文件
        if (image == null) {
            showToast(getString(R.string.pl_sel_qr_img));
            return;
        }

        String nick = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(nick)) {
            showToast(getString(R.string.pl_input_nick));
            return;
        }

        // Remark and deal text are passed on even when empty; trim turns blank input into an empty
        // string.
        String mark = markEdit.getText().toString().trim();//选填 转帐备注

        String deal = dealEdit.getText().toString().trim();//选填 交易账户


        String code = codeGetView.getCodeEdit().getText().toString().trim();//短信验证码
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_phone_code));
            return;
        }

        // The presenter receives nick, type, deal, code, image and mark, in that order.
        presenter.addBank(nick, type, deal, code, image, mark);
    }

    private void pickImage() {

        // Opens the gallery picker on external image storage; the result arrives in
        // onActivityResult under code 5.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 5);
    }

    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column.
     */
    private void onImagePicked(Intent data) {

        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null, null, null);
        // A null cursor, a missing column or an empty result returns early and leaves any previous
        // image tag in place.
        if (cursor == null) {
            return;
        }
        String imagePath = null;
        try {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            if (cursor.moveToFirst() && columnIndex >= 0) {
                imagePath = cursor.getString(columnIndex);
            }
        } finally {
            cursor.close();
        }
        if (imagePath == null) {
            return;
        }

        File file = new File(imagePath);
        // isInputValid and submit read this File tag, so it is set before the button refresh.
        imgSelRl.setTag(file);
        updateConfirmButton();
        // Previews the picked file in the add-image view.
        ImageLoader3.getInstance().loadImage(addImg, file, new ImageOptions());
    }

    /**
     * Stores the charge in selTypeTv's tag for isInputValid and submit, then updates the label and
     * icons.
     */
    public void setChargeType(HcnyCharge charge) {
        selTypeTv.setTag(charge);

        if (arrowDrawable == null) {
            arrowDrawable = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_drop_down);
        }
        // setCompoundDrawables draws using each drawable's bounds, so every drawable gets explicit
        // bounds before it is attached.
        arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());

        // Type 20 shows the wx icon and label, and type 10 shows the zfb ones. Any other type
        // keeps the new tag but leaves the current label and icons unchanged.
        switch (charge.getType()) {
            case 20:
                if (wxIconDrawable == null) {
                    wxIconDrawable = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_rect_wx);
                }
                wxIconDrawable.setBounds(0, 0, wxIconDrawable.getMinimumWidth(), wxIconDrawable.getMinimumHeight());
                selTypeTv.setCompoundDrawables(wxIconDrawable, null, arrowDrawable, null);
                selTypeTv.setText(getString(R.string.wx));
                break;
            case 10:
                if (zfbIconDrawable == null) {
                    zfbIconDrawable = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_rect_zfb);
                }
                zfbIconDrawable.setBounds(0, 0, zfbIconDrawable.getMinimumWidth(), zfbIconDrawable.getMinimumHeight());
                selTypeTv.setCompoundDrawables(zfbIconDrawable, null, arrowDrawable, null);
                selTypeTv.setText(getString(R.string.zfb));
                break;
        }
    }

    public void showTypeDialog() {
        //显示充值类型列表
        if (typeDialog == null) {
            // Anchored top-right with 20 dp side margins. The vertical offset is taken from
            // selTypeTv's position when the dialog is first created and is not recomputed on later
            // shows.
            typeDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setContentViewLayout(R.layout.dialog_shoukuan_type)
                    .setCancelable(true)
                    .setAnimations(R.style.dialogScaleAnim)
                    .setWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(20f) * 2)
                    .setGravity(Gravity.TOP | Gravity.RIGHT)

                    .setYOffset(selTypeTv.getBottom() + selTypeTv.getHeight())
                    .setXOffset(DensityUtils.dp2px(20f))
                    .setTheme(R.style.framedialog)
                    .create();
            typeRecyclerView = (MaxHeightRecyleView) typeDialog.getContentView().findViewById(R.id.recyleView);

            typeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // Caps the list's height at 300 dp.
            typeRecyclerView.setMaxHeight(DensityUtils.dp2px(300));
            chargeTypeAdapter = new SelChargeTypeAdapter(R.layout.item_hcny_sel, chargeTypes);
            typeRecyclerView.setAdapter(chargeTypeAdapter);
            chargeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //选择了某个渠道
                    chargeTypeAdapter.setSelectedPosition(position);
                    // The selection travels back through EventBus rather than a direct call, and
                    // onMessageEvent picks it up under code 14.
                    EventBus.getDefault().post(new MsgEvent(14, chargeTypes.get(position)));
                }

            });
        }
        typeDialog.show();
    }

    public void onSubmitSuccess() {
        // Posts event code 13 with an empty payload for subscribers, then shows a success toast
        // and pops this fragment.
        EventBus.getDefault().post(new MsgEvent(13, ""));
        showToast(getString(R.string.submit_success));
        pop();
    }
}
