/*
 * Share screen at the end of the question flow. It shows the display score from ScoreStore, the
 * user's head and banner images, a list from SlaveSharePresenter.getFutures, and a FlowLayout of
 * tags that open HtmlFragment pages. Tags are created by presenter.createTags on a worker thread
 * and added back on the UI thread. Sharing runs in this order: a bottom dialog, then a storage
 * permission request whose request code (2, 3 or 4) picks the target, then a capture of two views,
 * then a worker-thread merge and save to the gallery, and finally a post through delayTimer that
 * closes the progress dialog and calls the matching ShareUtils method.
 */
package com.brametra.magic_star.ui.question.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsBackFragment;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.model.SlaveShareModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.twophase.ui.publicUI.Webview.HtmlFragment;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.question.adapter.ShareSlaveListAdapter;
import com.brametra.magic_star.ui.question.presenter.SlaveSharePresenter;
import com.brametra.magic_star.ui.ranks.extras.ScoreStore;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.SafeRunnableHandler;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.utils.executor.TaskExecutorHolder;
import com.brametra.magic_star.widgets.NestedListView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;
import com.nex3z.flowlayout.FlowLayout;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.SmoothRefreshLayout;

public class SlaveShareFragment extends AbsBackFragment<SlaveSharePresenter> {
    @BindView(R.id.headImg)
    CircleImageView headImg;
    @BindView(R.id.slaveTv)
    TextView slaveTv;
    @BindView(R.id.refreshLayout)
    SmoothRefreshLayout refreshLayout;
    @BindView(R.id.listView)
    NestedListView listView;
    @BindView(R.id.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.id.bannerImg)
    ImageView bannerImg;
    @BindView(R.id.shareContentLl)
    LinearLayout shareContentLl;
    @BindView(R.id.qrImg)
    ImageView qrImg;
    @BindView(R.id.shareFootLl)
    LinearLayout shareFootLl;
    //数据
    private List<SlaveShareModel> slaveList = new ArrayList<>();
    /**
     * Built over slaveList in initialize, so it only exists when a user was logged in at that
     * point.
     */
    private ShareSlaveListAdapter shareAdapter;
    /**
     * Carries the save result from the worker thread in saveAndShare back to the code that
     * dismisses the progress dialog and starts the share.
     */
    private SafeRunnableHandler delayTimer;

    @Override
    protected void initViews() {
        initRefreshLayout(refreshLayout);
    }

    @Override
    protected int initToolbar() {
        super.initToolbar();
        SimToolbar toolbar = (SimToolbar) this.toolbar;
        toolbar.setCusBgColor(ContextCompat.getColor(context, R.color.transparent));
        // The back arrow goes through activity.onBackPressed, and the right-hand icon opens the
        // share dialog.
        toolbar.setLeftImgClick(R.drawable.kol_menu_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        toolbar.setRightImgClick(R.drawable.icon_menus_share_withbg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
        return 0;
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);
        delayTimer = new SafeRunnableHandler();
        User userInfo = UserManager.getInstance().getUser();
        // Without a logged-in user the screen backs out and returns early, so the list and adapter
        // are never set up.
        if(userInfo == null){
            activity.onBackPressed();
            return;
        }

        // The presenter's items are copied into this fragment's own list, which then backs the
        // adapter.
        slaveList.addAll(presenter.getFutures());
        shareAdapter = new ShareSlaveListAdapter(context, slaveList);
        listView.setAdapter(shareAdapter);

        // Fills in the score, head image and banner from the current user once the views are
        // bound.
        unregisterTransitionListener();
    }

    @Override
    public void onEnterAnimationEnd(Bundle bundle) {
        super.onEnterAnimationEnd(bundle);
        // Passing null starts the background tag build; presenter.refreshUser is called after the
        // enter animation ends.
        showTags(null);
        presenter.refreshUser();
    }

    public void unregisterTransitionListener() {
        User userInfo = UserManager.getInstance().getUser();
        if(userInfo != null){
            // The display score is set here without the ￥ prefix that QuestionThreeFragment adds.
            slaveTv.setText(ScoreStore.getDisplayScore());
            //加载头像
            if(!TextUtils.isEmpty(userInfo.getUserlogo())) {
                // Each image is only requested when its URL is non-empty, and each gets its own
                // default drawable in ImageOptions.
                ImageLoader3.getInstance().display(headImg, userInfo.getUserlogo(), new ImageOptions(0, R.drawable.mx_default_head_));
            }

            if(!TextUtils.isEmpty(userInfo.getUserbanner())) {
                ImageLoader3.getInstance().display(bannerImg, userInfo.getUserbanner(), new ImageOptions(0, R.drawable.icon_def_mo_banner));
            }
        }
    }

    public void showTags(List<TagModel> models){
        // Any existing child makes this a no-op, so tags are added only once. A null or empty list
        // schedules createTags on a worker thread and returns; the UI-thread callback then calls
        // showTags again with the created list. For example, onEnterAnimationEnd passes null, the
        // worker builds five models, and the second call adds five tag views.
        if(flowLayout.getChildCount() > 0)return;
        if(models == null){
            models = new ArrayList<>();
        }
        if(models.size() == 0) {
            TaskExecutorHolder.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    final List<TagModel> tagModels = presenter.createTags();
                    // If the fragment no longer has an activity when the worker finishes, the
                    // created tags are dropped.
                    if(activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showTags(tagModels);
                            }
                        });
                    }
                }
            });
            return;
        }
        for (TagModel tagModel:  models){
            addTagView(tagModel, flowLayout);
        }
    }
    private void addTagView(TagModel tagModel, FlowLayout flowLayout) {
        View tagView = LayoutInflater.from(context).inflate(R.layout.item_slave_share_tag, null);
        ((TextView)tagView.findViewById(R.id.nameTv)).setText(tagModel.getTag_name());
        // The model is stored on the view so the click handler can read its name and URI back.
        tagView.setTag(tagModel);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TagModel model = (TagModel) v.getTag();
                // The page is titled with the tag name, loads the tag's URI and uses this
                // fragment's swipe setting.
                HtmlFragment htmlFragment = HtmlFragment.createWithTitleUrl(model.getTag_name(), model.getUri());
                htmlFragment.setSwipeEnabled(isSwipeEnabled());
                // The page is pushed through the parent fragment, and only when that parent is an
                // AbsFragment; otherwise the tap does nothing.
                if(getParentFragment() instanceof AbsFragment){
                    ((AbsFragment)getParentFragment()).start(htmlFragment);
                }
            }
        });
        flowLayout.addView(tagView);
    }

    private CustomDialog shareDialog;
    public void showShareDialog(){
        // The dialog is built on first use and reused afterwards, and the click listeners refer to
        // that single shareDialog instance.
        if(shareDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setAnimations(R.anim.anim_bottom_in)
                    .setCancelable(true)
                    .setContentView2(contentView)
                    .setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    }).setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            // Request code 2 falls into the default branch in saveAndShare, which
                            // calls ShareUtils.shareToWeChat.
                            requestPermission(2, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }).setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            // Request code 4 leads to ShareUtils.shareToWxTimeline in
                            // saveAndShare.
                            requestPermission(4, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    }).setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            // Request code 3 leads to ShareUtils.shareToQQ in saveAndShare.
                            requestPermission(3, android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        }
                    })
                    .create();
        }
        shareDialog.show();
    }

    @Override
    protected void onPermissionResult(int requestCode, boolean success, @NonNull List grantedPermissions) {
        super.onPermissionResult(requestCode, success, grantedPermissions);
        // If either storage permission is refused, the user gets a toast and nothing is saved or
        // shared.
        if(!success){
            showToast(getString(R.string.no_permission));
            return;
        }
        saveAndShare(requestCode);
    }


    private void saveAndShare(final int type){
        // The QR image is a 120 dp square, converted to pixels, and the launcher icon is passed as
        // the bitmap argument to CodeUtils.createImage.
        int qrSize = DensityUtils.dp2px(120);
        Bitmap qrBitmap = CodeUtils.createImage("https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002",
                qrSize,
                qrSize,
                BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        // The QR bitmap is set before the captures below, so any captured view that contains qrImg
        // shows it.
        qrImg.setImageBitmap(qrBitmap);
        //1.基本信息
        final Bitmap contentBmp = BitmapUtils.captureView(shareContentLl);
        //2.尾部
        final Bitmap footBmp = BitmapUtils.captureView(shareFootLl);
        // The progress dialog shown here is dismissed only in the posted runnable, after the save
        // has finished.
        showDialog(getString(R.string.submit_loading));
        TaskExecutorHolder.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a worker thread; the merge and save happen here.
                final String  dirPath = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
                //合并
                Bitmap targetBmp = BitmapUtils.mergeBitmaps(contentBmp, footBmp);
                // The file name is fixed, so each share replaces the previous image, and the File
                // handed to ShareUtils is rebuilt from the same dirPath and name.
                final boolean result = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), targetBmp, dirPath, "share_slaveshare.png", true);

                // The two captured bitmaps are recycled after the merged image has been saved,
                // since neither is used again.
                contentBmp.recycle();
                footBmp.recycle();

                delayTimer.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the activity is gone by the time the save finishes, neither the
                        // dialog nor the share is touched.
                        if(activity != null) {
                            dismissDialog();
                            //分享
                            if (result) {
                                // Type 3 shares to QQ, type 4 to the timeline, and any other type,
                                // including 2, to WeChat.
                                switch (type){
                                    case 3:
                                        ShareUtils.shareToQQ(activity, new File(dirPath, "share_slaveshare.png"));
                                        break;
                                    case 4:
                                        ShareUtils.shareToWxTimeline(activity, new File(dirPath, "share_slaveshare.png"));
                                        break;
                                    default:
                                        ShareUtils.shareToWeChat(activity, new File(dirPath, "share_slaveshare.png"));
                                }
                            } else {
                                // A failed gallery save shows the share-failure toast instead of
                                // opening a share target.
                                showToast(getString(R.string.share_fail));
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Factory that returns a new instance carrying an empty arguments bundle, used by both
     * QuestionThreeFragment paths into this screen.
     */
    public static SlaveShareFragment registerTransitionListener() {
        Bundle args = new Bundle();
        SlaveShareFragment fragment = new SlaveShareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_slave_share;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }
}
