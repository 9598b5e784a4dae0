/*
 * Builds a screen where the user adds a payment receiving account by choosing a charge type (value
 * 10 or 20, shown with the zfb or wx icon and label), a QR image from the gallery, a nickname, an
 * optional remark and a verification code, then passes them to the presenter. The type comes from
 * the fragment arguments read in initViews. When that type is -1, the user picks it in a dropdown
 * dialog whose item clicks post MsgEvent code 14 on EventBus, and onMessageEvent handles that
 * event on the main thread through onChargeSelected. Every input change goes through
 * updateConfirmButton, which mirrors isInputValid, while submit repeats the same checks and shows
 * toasts. The chosen image File is stored as the tag of imgSelRl and is the shared state that both
 * checks read.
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
import com.brametra.magic_star.ui.wallet.presenter.AddMobileBankPresenter;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.CusCodeGetView;
import com.brametra.magic_star.widgets.KeyBoardRelativeLayout;
import com.brametra.magic_star.widgets.MaxHeightRecyleView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import debug.log.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter type AddMobileBankPresenter supplies the charge list and performs the add. View fields
 * marked BindView are assigned from the layout by AddMobileBankFragment_ViewBinding and set back
 * to null by its unbind.
 */
public class AddMobileBankFragment extends AbsFragment<AddMobileBankPresenter> {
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
     * Created together with dialog in unregisterTransitionListener and null until the selector is
     * first opened, which is why loadCharges checks typeAdapter for null.
     */
    private MaxHeightRecyleView typeRecyclerView;
    private SelChargeTypeAdapter typeAdapter;

    private CustomDialog dialog;

    /**
     * Backing list shared with typeAdapter; loadCharges refills it in place so the adapter keeps
     * the same reference, and item clicks index into it by position.
     */
    private List<HcnyCharge> chargeList = new ArrayList<>();

    /**
     * Selected charge type: 10 and 20 pick the zfb and wx display, and any negative value means
     * none is chosen, which blocks isInputValid and submit. initViews overwrites the default 10
     * whenever arguments exist, using -1 when the key is absent.
     */
    private int type = 10;
    private static final String EXTRA_TYPE_KEY = "EXTRA_TYPE_KEY";
    /**
     * Icons are loaded on first use and reused; setBounds is applied each time because
     * setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws nothing without bounds.
     */
    private Drawable zfbDrawable, wxDrawable, dropDownDrawable;
    /**
     * Keyboard callbacks post through this handler so the focus check runs on a later pass of the
     * message loop rather than inside the size-change callback.
     */
    private SafeRunnableHandler uiHelper;// handler 消息

    /**
     * Stores the type in the arguments, where initViews reads it back; 10 or 20 locks the selector
     * and -1 lets the user pick.
     */
    public static AddMobileBankFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        AddMobileBankFragment fragment = new AddMobileBankFragment();
        bundle.putInt(EXTRA_TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 未指定收款方式的实例
     */
    public static AddMobileBankFragment registerTransitionListener() {
        // With -1, initViews sets type to -1, so initialize leaves selTypeTv enabled and
        // isInputValid returns false until a charge is picked.
        return newInstance(-1);
    }

    @Override
    protected void initViews() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A bundle without the key yields -1, the unselected state, rather than the field
            // default 10.
            type = bundle.getInt(EXTRA_TYPE_KEY, -1);
        }
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusMainTiltle(getString(R.string.add_pick_type));
        toolbar.getCusLeftRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard();
                activity.onBackPressed();
            }
        });
        return 0;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hcny_addbank;
    }

    @Override
    public void initialize(Bundle bundle) {
        // Must exist before the keyboard listener below can fire, since that listener posts
        // through it.
        uiHelper = new SafeRunnableHandler();
        // 验证码
        codeGetView.getCodedImg().setVisibility(View.GONE);
        codeGetView.getCodeTagTv().setVisibility(View.VISIBLE);
        codeGetView.getCodeTv().setBackground(null);
        codeGetView.setListener(new CusCodeGetView.OnCodeGetListener() {
            @Override
            public String getMobile() {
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
        // 键盘弹出时将焦点输入框滚动到可见区域
        keyContaner.setOnSizeChangedListener(new KeyBoardRelativeLayout.OnSizeChangedListener() {
            @Override
            public void onKeyboardStateChanged(boolean isShow, final int keyBoardHeight) {
                // Posted so it runs after this callback returns; rootView is rechecked inside
                // because the view may be gone by then.
                uiHelper.post(new Runnable() {
                    @Override
                    public void run() {
                        if (rootView == null) {
                            return;
                        }
                        final View view = rootView.findFocus();
                        if (view != null) {
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            // Visible height is screen height minus keyboard height: with 1920 −
                            // 800 = 1120, a focused field at y=1050 and height 60 gives 1050+60+50
                            // = 1160 > 1120, so the page scrolls.
                            int viewHeight = DensityUtils.getScreenHeight();
                            int actureHeight = viewHeight - keyBoardHeight;
                            Logger.debug("height %s %s %s", location[0], location[1], actureHeight);
                            int margin = 50;
                            if (location[1] + view.getHeight() + margin > actureHeight) {
                                // The scroll step is the fixed 50 px margin, not the computed
                                // overlap.
                                scrollView.scrollBy(0, margin);
                            }
                        }
                    }
                });
            }
        });

        // Each of the three watchers re-evaluates the confirm button on every text change.
        nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeGetView.getCodeEdit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        dealEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fills chargeList from the presenter before any dialog exists, so typeAdapter is still
        // null here and only the list is filled.
        loadCharges();

        // A preset type 10 or 20 shows its icon and label and disables selTypeTv, so the selector
        // dialog cannot open; for -1 the text view keeps its layout defaults and stays clickable.
        switch (type) {
            case 10:
                if (zfbDrawable == null) {
                    zfbDrawable = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_rect_zfb);
                }
                zfbDrawable.setBounds(0, 0, zfbDrawable.getMinimumWidth(), zfbDrawable.getMinimumHeight());
                selTypeTv.setCompoundDrawables(zfbDrawable, null, null, null);
                selTypeTv.setText(getString(R.string.zfb));
                selTypeTv.setEnabled(false);
                break;
            case 20:
                if (wxDrawable == null) {
                    wxDrawable = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_rect_wx);
                }
                wxDrawable.setBounds(0, 0, wxDrawable.getMinimumWidth(), wxDrawable.getMinimumHeight());
                selTypeTv.setCompoundDrawables(wxDrawable, null, null, null);
                selTypeTv.setText(getString(R.string.wx));
                selTypeTv.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Bound to three views by the ViewBinding class, which wraps each one in a debouncing click
     * listener.
     */
    @OnClick({R.id.addImg, R.id.confirmTv, R.id.selTypeTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.addImg:
                pickImage();
                break;
            case R.id.confirmTv:
                submit();
                break;
            case R.id.selTypeTv:
                unregisterTransitionListener();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 5 matches pickImage; a cancelled pick leaves the current image tag
            // untouched.
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    onImagePicked(data);
                }
                break;
        }
    }


    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();
        codeGetView.release();
    }

    /**
     * 充值方式选择
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            // Code 14 is posted by the type dialog's item click with the chosen HcnyCharge as
            // data, so the cast assumes every sender of 14 attaches that type.
            case 14:
                onChargeSelected((HcnyCharge) event.data);

                // 按钮状态合法判断
                updateConfirmButton();
                break;
            default:
                break;

        }
    }

    /**
     * Enabled flag and background change together so the red look always matches clickability.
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
     * 验证输入是否合法
     */
    private boolean isInputValid() {
        // Only type, image, nickname and code gate the button; markEdit and dealEdit are not
        // checked.
        if (type < 0) { // 充值方式未选择
            return false;
        }
        // 图片选择
        File file = (File) imgSelRl.getTag();
        if (file == null) {
            return false;
        }
        // name
        String name = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        // 验证码
        String code = codeGetView.getCodeEdit().getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        return true;
    }

    private void submit() {
        // Repeats isInputValid's checks in the same order but shows a toast for the first missing
        // input; for example, with no image picked it shows pl_sel_qr_img before the nickname is
        // checked.
        if (type < 0) {
            showToast(getString(R.string.sel_shoukuan_type));
            return;
        }
        // Any type other than 20 sends the zfb label, so the presenter receives the label text,
        // not the numeric type.
        String t = getString(R.string.zfb);
        if (type == 20) {
            t = getString(R.string.wx);
        }
        File file = (File) imgSelRl.getTag();
        if (file == null) {
            showToast(getString(R.string.pl_sel_qr_img));
            return;
        }
        String name = nickEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(getString(R.string.pl_input_nick));
            return;
        }
        // Remark is optional and may be empty.
        String mark = markEdit.getText().toString().trim();

        // 验证码
        String code = codeGetView.getCodeEdit().getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(getString(R.string.input_phone_code));
            return;
        }
        // 添加
        presenter.addMobileBank("", code, t, "", name, "",
                "", file.getAbsolutePath(), mark);
    }

    // 选择图片
    private void pickImage() {
        // Opens the gallery picker over external images; the result returns to onActivityResult
        // under request code 5.
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 5);
    }

    private void onImagePicked(Intent data) {
        Uri selectedImage = data.getData();
        // Resolves the content Uri to a file path through the DATA column; with no cursor, no rows
        // or no such column, the method returns without changing the tag or the button.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(selectedImage,
                filePathColumn, null, null, null);
        if (cursor == null) {
            return;
        }
        String picturePath = null;
        try {
            if (cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                if (columnIndex >= 0) {
                    picturePath = cursor.getString(columnIndex);
                }
            }
        } finally {
            // Closed in finally so the cursor is released even if reading throws.
            cursor.close();
        }
        if (picturePath == null) {
            return;
        }

        File file = new File(picturePath);
        // The tag is the only store of the chosen file that isInputValid and submit read, and a
        // later pick replaces it.
        imgSelRl.setTag(file);// 存储文件
        updateConfirmButton();
        // 显示图片
        ImageLoader3.getInstance().loadImage(addImg, file, new ImageOptions());
    }

    /**
     * 充值方式选择
     */
    public void onChargeSelected(HcnyCharge charge) {
        // type is stored before the switch, so a type other than 10 or 20 is kept but leaves
        // selTypeTv's icon and text unchanged.
        type = charge.getType();

        if (dropDownDrawable == null) {
            dropDownDrawable = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_drop_down);
        }
        // The right-hand arrow is added here but not in initialize's preset branch, marking the
        // selector as still changeable.
        dropDownDrawable.setBounds(0, 0, dropDownDrawable.getMinimumWidth(), dropDownDrawable.getMinimumHeight());

        switch (charge.getType()) {
            case 10:
                if (zfbDrawable == null) {
                    zfbDrawable = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_rect_zfb);
                }
                zfbDrawable.setBounds(0, 0, zfbDrawable.getMinimumWidth(), zfbDrawable.getMinimumHeight());
                selTypeTv.setCompoundDrawables(zfbDrawable, null, dropDownDrawable, null);
                selTypeTv.setText(getString(R.string.zfb));
                break;
            case 20:
                if (wxDrawable == null) {
                    wxDrawable = MyApplication.getAppContext().getResources().getDrawable(R.drawable.icon_rect_wx);
                }
                wxDrawable.setBounds(0, 0, wxDrawable.getMinimumWidth(), wxDrawable.getMinimumHeight());
                selTypeTv.setCompoundDrawables(wxDrawable, null, dropDownDrawable, null);
                selTypeTv.setText(getString(R.string.wx));
                break;
            default:
                break;
        }

    }

    /**
     * Builds the dialog once and reuses it on later clicks, so its y offset, taken from
     * selTypeTv's position at first build, is not recomputed.
     */
    public void unregisterTransitionListener() {
        if (dialog == null) {
            // Width is screen width minus 20 dp per side, placed 20 dp from the right edge with
            // TOP|RIGHT gravity, which centres it; at 3x density on a 1080 px screen it is 1080 −
            // 120 = 960 px wide.
            dialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setContentViewLayout(R.layout.dialog_shoukuan_type)
                    .setCancelable(true)
                    .setAnimations(R.style.dialogScaleAnim)
                    .setWidth(DensityUtils.getScreenWidth() - DensityUtils.dp2px(20.0F) * 2)
                    .setGravity(Gravity.TOP | Gravity.RIGHT)
                    .setYOffset(selTypeTv.getBottom() + selTypeTv.getHeight())
                    .setXOffset(DensityUtils.dp2px(20.0F))
                    .setTheme(R.style.framedialog)
                    .create();

            typeRecyclerView = (MaxHeightRecyleView) dialog
                    .getContentView()
                    .findViewById(R.id.recyleView);
            typeRecyclerView.setLayoutManager(
                    new LinearLayoutManager(getContext()));
            // The list is capped at 300 dp tall so that long charge lists scroll inside the
            // dialog.
            typeRecyclerView.setMaxHeight(DensityUtils.dp2px(300.0F));
            typeAdapter = new SelChargeTypeAdapter(R.layout
                    .item_hcny_sel, chargeList);
            typeRecyclerView.setAdapter(typeAdapter);
            // item点击 选择
            typeAdapter.setOnItemClickListener(new BaseQuickAdapter
                    .OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view,
                                        int position) {
                    // The selection is highlighted, then broadcast rather than applied directly;
                    // onMessageEvent performs the update, and the dialog stays open.
                    typeAdapter.setSelectedPosition(position);
                    EventBus.getDefault().post(new MsgEvent(14, chargeList.get(position)));
                }
            });
        }
        dialog.show();
    }

    /**
     * load充值方式
     */
    public void loadCharges() {
        // Cleared and refilled in place so that an existing typeAdapter still points at the same
        // list; notifyDataSetChanged then redraws it.
        chargeList.clear();
        chargeList.addAll(presenter.getChargeList());
        if (typeAdapter != null) {
            typeAdapter.notifyDataSetChanged();
        }
    }

    public void onSubmitSuccess() {
        // Code 15 is posted with an empty string before onBackPressed leaves the screen, so
        // subscribers learn of the addition.
        EventBus.getDefault().post(new MsgEvent(15, ""));
        showToast(getString(R.string.submit_success));
        activity.onBackPressed();

    }

    @Override
    public boolean isSwipeEnabled() {
        return false;
    }

}
