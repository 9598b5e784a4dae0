/*
 * Builds an invitation card for the logged-in user from the user's name and invitation text plus a
 * QR code. The QR encodes a fixed address joined with the user's invite code and is created on
 * TaskExecutorHolder's executor. The result comes back through a SafeRunnableHandler, and
 * onDestroyView releases both that handler's pending posts and the bitmap. Each share button
 * requests the storage permissions with its own request code. onPermissionResult captures the card
 * view, saves it as share.png on a worker thread, and then passes the file to the share target
 * that code selects.
 */
package com.brametra.magic_star.ui.person.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.person.presenter.InVitePresenter;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.util.List;

public class InviteFragment extends AbsFragment<InVitePresenter> {


    @BindView(R.id.contentLl)
    LinearLayout contentLl;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.contentTv)
    TextView contentTv;

    @BindView(R.id.qrImg)
    ImageView qrImg;
    /**
     * Views inside the included bottom share panel, looked up by hand in initViews rather than
     * bound by Butter Knife.
     */
    private View bottomShareView;
    private TextView infoListTv;
    private View shareWxView;
    private View shareQqView;
    private View shareCircleView;
    private TextView cancelTv;

    /**
     * Written on the worker thread, then shown or recycled in the posted runnable; onDestroyView
     * recycles it and clears the field.
     */
    private Bitmap qrBitmap;
    private SafeRunnableHandler shareHelper;
    /**
     * Side length in pixels of the square QR image, set in initialize from 800 dp.
     */
    private int qrSize = 0;

    @Override
    protected void initViews() {
        bottomShareView = findView(R.id.bottomShare);
        infoListTv = (TextView) bottomShareView.findViewById(R.id.infoListTv);
        shareWxView = bottomShareView.findViewById(R.id.shareWxView);
        shareQqView = bottomShareView.findViewById(R.id.shareQqView);
        shareCircleView = bottomShareView.findViewById(R.id.shareCircleView);
        cancelTv = (TextView) bottomShareView.findViewById(R.id.cancleTv);

        infoListTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(WakuangFragment.newInstance(2));
            }
        });

        shareWxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 2 comes back in onPermissionResult, which maps it to a share
                // target; codes 3 and 4 below do the same for the other two buttons.
                requestPermission(2, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });
        shareQqView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(3, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        shareCircleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission(4, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }


    @Override
    protected int initToolbar() {
        super.initToolbar();
        ((SimToolbar) toolbar).setCusMainTiltle(getString(R.string.invite_wk));
        return 0;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        final User user = UserManager.getInstance().getUser();
        // Without a user there is nothing to show, so the screen closes and none of the loading
        // below starts.
        if (user == null) {
            activity.onBackPressed();
            return;
        }


        contentTv.setText(getString(R.string.invitate_content, String.valueOf(user.getCn())));
        nameTv.setText(getString(R.string.iam_nick, user.getTruename()));
        shareHelper = new SafeRunnableHandler();
        // The 800 dp are converted to pixels, so the QR keeps the same physical size on every
        // screen density.
        qrSize = DensityUtils.dp2px(800);
        // This loading dialog is dismissed in the posted runnable once the QR bitmap exists.
        showDialog(getString(R.string.loading));
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                String inviteUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002";
                // The launcher icon is passed as the logo drawn into the QR; the invite code is
                // appended directly to the end of the fixed address string.
                qrBitmap = CodeUtils.createImage(inviteUrl + user.getInvitCode(),
                        qrSize, qrSize, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

               // Hands the result back through shareHelper, so that removeCallbacksAndMessages in
               // onDestroyView can drop the update if the view is destroyed first.
               shareHelper.post(new Runnable() {
                   @Override
                   public void run() {
                       dismissDialog();
                       // qrImg becomes null when Butter Knife unbinds the view; the bitmap then
                       // has nowhere to go and is recycled at once to free its memory.
                       if (qrImg != null) {
                           qrImg.setImageBitmap(qrBitmap);
                       } else {
                           if (qrBitmap != null) {
                               qrBitmap.recycle();
                               qrBitmap = null;
                           }
                       }
                   }
               });
            }
        });
        // Starts the presenter's user info refresh while the QR is still being generated.
        presenter.refreshUserInfo();
    }

    /**
     * 请求权限回调
     *
     * @param requestCode  请求码
     * @param isAllGranted 是否全部授权
     */

    @Override
    protected void onPermissionResult(final int requestCode, boolean isAllGranted, @NonNull List<String> grantedPermission) {
        super.onPermissionResult(requestCode, isAllGranted, grantedPermission);

        // If any permission is denied, the share ends with no message and no saved image.
        if (!isAllGranted)
            return;

        // The card is captured on the calling thread before the worker starts; only the file save
        // runs in the background.
        final Bitmap bitmap = BitmapUtils.captureView(contentLl);
        showDialog(getString(R.string.submit_loading));
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The save and each share target both use savePath plus share.png, so the share
                // reads the file the save just wrote.
                final String savePath = FileUtils.getTypeDir("", FileType.TYPE_IMAGE);
                final boolean saved = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), bitmap, savePath, "share.png", true);
                // This result goes back through runOnUiThread, not through shareHelper, so
                // onDestroyView does not cancel it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (saved) {
                            // Codes 2, 3 and 4 match the three share buttons; any other code falls
                            // back to the same target as code 2.
                            switch (requestCode) {
                                case 2:
                                    //微信
                                    ShareUtils.shareToWeChat(activity, new File(savePath,"share.png"));
                                    break;

                                case 3:
                                    //QQ
                                    ShareUtils.shareToQq(activity, new File(savePath,"share.png"));
                                    break;

                                case 4:
                                    //朋友圈
                                    ShareUtils.shareToMoments(activity, new File(savePath,"share.png"));
                                    break;
                                default:
                                    ShareUtils.shareToWeChat(activity, new File(savePath,"share.png"));
                                    break;
                            }

                        }else {
                            // A failed save shows the share_fail message and shares nothing.
                            showToast(getString(R.string.share_fail));
                        }

                    }
                });
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // shareHelper is still null when initialize returned early because there was no user.
        if (shareHelper != null) {
            shareHelper.removeCallbacksAndMessages(null);
        }
        // Frees the QR bitmap's memory and clears the field so the bitmap is not recycled twice.
        if (qrBitmap != null) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_person;
    }
}
