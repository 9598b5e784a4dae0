/*
 * Shows a charge order passed in through arguments and lets the user save its QR image, copy the
 * trade reference, confirm the order or step through a help guide. initViews reads the order, and
 * initialize relies on it, popping the screen when it is missing. The layout branches on whether
 * the order's type text equals the R.string.zfb label. The QR bitmap loads asynchronously; saving
 * it requests storage permission with code 1 and writes the file in onPermissionResult. The
 * guide's current step is stored as an Integer in guidImg's tag, shared by the help button and
 * taps on the guide image.
 */
package com.brametra.magic_star.ui.wallet.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.HcnyChargeOrder;
import com.brametra.magic_star.ui.wallet.presenter.HcnyConfirmPresenter;
import com.brametra.magic_star.utils.display.ClipboardUtils;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.imageloader.ImageCallback;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import java.util.List;

/**
 * 充值-充值订单确认
 */

public class HcnyConfirmFragment extends AbsFragment<HcnyConfirmPresenter> {

    @BindView(R.id.wxRl)
    RelativeLayout wxRl;
    @BindView(R.id.iconImg)
    ImageView iconImg;
    @BindView(R.id.nickTv)
    TextView nickTv;
    @BindView(R.id.guidRl)
    RelativeLayout guidRl;
    @BindView(R.id.guidImg)
    ImageView guidImg;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.qrImg)
    ImageView qrImg;
    @BindView(R.id.savePicTv)
    TextView savePicTv;
    @BindView(R.id.markTv)
    TextView markTv;
    @BindView(R.id.moneyTv)
    TextView moneyTv;
    @BindView(R.id.confirmTv)
    TextView confirmTv;

    @BindView(R.id.zflLayout)
    LinearLayout zflLayout;
    @BindView(R.id.zfbAccountTv)
    TextView zfbAccountTv;
    @BindView(R.id.zfbNameTv)
    TextView zfbNameTv;
    @BindView(R.id.zfbIconImg)
    ImageView zfbIconImg;

    /**
     * Read from the arguments under EXTRA_ORDER; null when none was passed.
     */
    private HcnyChargeOrder order;
    /**
     * Set only when the QR image load succeeds; until then, save clicks are ignored.
     */
    private Bitmap qrBitmap;

    public static HcnyConfirmFragment newInstance(HcnyChargeOrder order) {
        Bundle args = new Bundle();
        // The order travels as a Parcelable under the same key that initViews reads back.
        args.putParcelable("EXTRA_ORDER", order);
        HcnyConfirmFragment fragment = new HcnyConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            order = bundle.getParcelable("EXTRA_ORDER");
        }
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar simToolbar = (SimToolbar) toolbar;
        simToolbar.setCusMainTiltle(getString(R.string.confirm_charge_hcnyinfo));
        simToolbar.setCusRightRlVisible(true);
        simToolbar.setCusRightText(getString(R.string.help));
        // The help button advances the same guide sequence as tapping the guide image.
        simToolbar.getCusRightRl().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNextGuide();
            }
        });
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        // Every line below dereferences order, so without one the screen closes immediately.
        if (order == null) {
            pop();
            return;
        }

        nameTv.setText(getString(R.string.pay_account, order.getAddress()));
        zfbAccountTv.setText(order.getAddress());

        nickTv.setText(getString(R.string.nick_name, order.getKaihuname()));
        zfbNameTv.setText(order.getKaihuname());

        moneyTv.setText(String.valueOf(order.getMoney()));
        // A tradeno of seven or more characters shows only its last six, so "1234567890" shows
        // "567890". Shorter values, including exactly six characters, are shown whole via
        // String.valueOf.
        if (!TextUtils.isEmpty(order.getTradeno()) && order.getTradeno().length() >= 7) {
            markTv.setText(order.getTradeno().substring(order.getTradeno().length() - 6, order.getTradeno().length()));
        } else {
            markTv.setText(String.valueOf(order.getTradeno()));
        }

        // The type is compared as text against the zfb label string; any other value takes the wx
        // layout.
        if (getString(R.string.zfb).contentEquals(order.getType())) {
            iconImg.setImageResource(R.drawable.icon_rect_zfb);
            zfbIconImg.setImageResource(R.drawable.icon_rect_zfb);
            wxRl.setVisibility(View.GONE);
            zflLayout.setVisibility(View.VISIBLE);
            markTv.setGravity(Gravity.LEFT);
        } else {
            wxRl.setVisibility(View.VISIBLE);
            zflLayout.setVisibility(View.GONE);
            markTv.setGravity(Gravity.CENTER);
            iconImg.setImageResource(R.drawable.icon_rect_wx);
            zfbIconImg.setImageResource(R.drawable.icon_rect_wx);
        }
        // The save button stays hidden until the bitmap arrives. A failed load leaves the button
        // hidden and qrBitmap null.
        ImageLoader3.getInstance().loadBitmap(context, order.getImg(), new ImageOptions(), new ImageCallback() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                qrBitmap = bitmap;
                qrImg.setImageBitmap(bitmap);
                savePicTv.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Throwable ex) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_charge_hcny;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean allGranted, @NonNull List<String> permissions) {
        super.onPermissionResult(requestCode, allGranted, permissions);
        // 1 is the code used by the save click. The file name is the current millisecond time
        // followed by a fixed suffix, and the toast appears only when the saver returns true.
        if (requestCode == 1 && allGranted) {
            if (ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), qrBitmap,
                    FileUtils.getDir("", FileType.TYPE_IMAGE),
                    System.currentTimeMillis() + "承兑商.png",
                    false)) {
                showToast(getString(R.string.save_success));
            }
        }
    }

    public void goBack() {
        activity.onBackPressed();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.savePicTv:
                // With no bitmap yet there is nothing to save, so no permission is requested.
                if (qrBitmap == null) {
                    return;
                }
                requestPermission(1, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.markTv:
                // Copies the displayed text, which is the shortened trade reference when it was
                // cut to six characters.
                ClipboardUtils.copyToClipboard(context, markTv.getText());
                showToast(getString(R.string.already_copy));
                break;
            case R.id.confirmTv:
                // Confirms the order by its oid.
                presenter.confirmOrder(order.getOid());
                break;
            case R.id.guidImg:
                showNextGuide();
                break;
        }
    }


    /**
     * Each call shows one guide step: image giRes[pos] is placed at the screen position of view
     * giViews[pos], and the tag advances to pos + 1. The first call, with no tag, shows step 0 and
     * stores 1.
     */
    private void showNextGuide() {
        int[] giViews;
        int[] giRes;

        if (getString(R.string.zfb).contentEquals(order.getType())) {
            giViews = presenter.getNameViewIdsZfb();
            giRes = presenter.getIconResZfb();
        } else {
            giViews = presenter.getNameViewIdsWx();
            giRes = presenter.getIconResWx();
        }

        int giPos = 0;
        if (guidImg.getTag() != null) {
            giPos = (int) guidImg.getTag();
        }
        // After four steps the tag holds 4, so this call hides the guide and clears the tag, and
        // the next call restarts at step 0. Both arrays therefore need at least four entries.
        if (giPos >= 4) {
            guidImg.setTag(null);
            guidRl.setVisibility(View.INVISIBLE);
            return;
        }

        guidRl.setVisibility(View.VISIBLE);

        guidImg.setImageResource(giRes[giPos]);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) guidImg.getLayoutParams();
        int[] location = new int[2];
        findView(giViews[giPos]).getLocationOnScreen(location);

        // Step 3 is centred horizontally; the other steps remove that rule so the left margin
        // takes effect.
        if (giPos == 3) {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        } else {
            lp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
        }
        // The target view's screen coordinates are used directly as margins within the guide
        // layout.
        lp.leftMargin = location[0];
        lp.topMargin = location[1];
        giPos++;//下一步引导图片
        guidImg.setTag(giPos);
    }
}
