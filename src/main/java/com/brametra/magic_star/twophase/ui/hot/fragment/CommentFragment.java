/*
 * Shows a post's comment list under a header that repeats the post, and lets the user comment,
 * like comments, like the post and share a snapshot of the header. setPostingsModel must be called
 * before pages load, because loadPage, sendComment and the like button read the article id from
 * postingsModel. onViewInit inflates the header, onEnterAnimationEnd attaches it, wires the input
 * panel and then calls bindPostingsData to fill it. The public loadMore, onCommentRemoved and
 * setThumbsUp keep the list, the toolbar count and postingsModel in step. Changes to the post are
 * posted on the EventBus with event code 55 and the model.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.d.lib.ui.layout.heartlayout.TCHeartLayout;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.model.PageBaseData;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.CommentModel;
import com.brametra.magic_star.twophase.model.PostingsModel;
import com.brametra.magic_star.twophase.ui.hot.adapter.CommentListAdapter;
import com.brametra.magic_star.twophase.ui.hot.presenter.CommentPresenter;
import com.brametra.magic_star.ui.common.BaseListPageFragment;
import com.brametra.magic_star.utils.DateFormatUtils;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.imageloader.ImageLoader3;
import com.brametra.magic_star.utils.imageloader.ImageOptions;
import com.brametra.magic_star.widgets.comment.InputView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.brametra.magic_star.widgets.toolbar.SimToolbar;

import com.uuzuche.lib_zxing.activity.CodeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 帖子详情评论
 */
public class CommentFragment extends BaseListPageFragment<CommentPresenter, PageBaseData> {

    @BindView(R.id.inputView)
    InputView inputView;
    @BindView(R.id.bottomLl)
    LinearLayout bottomLl;
    @BindView(R.id.heartLayout)
    TCHeartLayout heartLayout;
    @BindView(R.id.dianzanImg)
    ImageView dianzanImg;
    @BindView(R.id.image_head_gif)
    ImageView image_head_gif;
    @BindView(R.id.image_foot_gif)
    ImageView image_foot_gif;
    private View headerView;
    private CircleImageView headImg;
    private TextView nameTv;
    private TextView timeTv;
    private TextView contentTv;
    private ImageView hotImg, topImg;
    /**
     * Backing list first handed to the adapter; onCommentRemoved repoints it at whatever list the
     * adapter currently holds.
     */
    private List<CommentModel> comments = new ArrayList<>();
    /**
     * The post whose comments are shown; its comment count and like flag are written back here as
     * they change.
     */
    private PostingsModel postingsModel;
    /**
     * Built on the first showShareDialog call and reused afterwards; the view to snapshot reaches
     * its listeners through the dialog's Message.
     */
    private CustomDialog shareDialog;

    @Override
    protected boolean isAutoRefresh() {
        return true;
    }

    /**
     * Creates the fragment with an empty argument bundle; the post is not passed here, so
     * setPostingsModel must be called afterwards.
     */
    public static CommentFragment newInstance() {
        Bundle args = new Bundle();
        CommentFragment fragment = new CommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // keyboardEnable(true) lets the immersion bar adjust for the soft keyboard, so the input
        // panel is not covered.
        immersionBar.keyboardEnable(true)
                .init();
    }

    @Override
    public String getTitle() {
        // Before a post is set the title is the plain comment label; after that it is the count
        // followed by the count suffix, for example 12 gives "12" plus R.string.num_comment.
        if (postingsModel == null) {
            return getString(R.string.comment);
        } else {
            return String.valueOf(postingsModel.getComments_num()) + getString(R.string.num_comment);
        }
    }

    @Override
    public void initialize(Bundle savedInstanceState) {
        super.initialize(savedInstanceState);

        // Glide loads the two animated resources into their image views.
        Glide.with(context).load(R.mipmap.head_gif).into(image_head_gif);
        Glide.with(context).load(R.mipmap.footer_gif).into(image_foot_gif);

        refreshLayout.setFooterHeight(50);
        refreshLayout.setHeaderHeight(80);
        // With auto load-more on, the next page is requested when the list is scrolled to its end.
        refreshLayout.setEnableAutoLoadMore(true);
    }

    @Override
    public void onViewInit() {
        super.onViewInit();

        // Inflated with no parent and added as the adapter header in onEnterAnimationEnd. These
        // lookups must run before bindPostingsData fills the views.
        headerView = getLayoutInflater().inflate(R.layout.head_comment, null);
        headImg = headerView.findViewById(R.id.headImg);
        nameTv = headerView.findViewById(R.id.nameTv);
        timeTv = headerView.findViewById(R.id.timeTv);
        contentTv = headerView.findViewById(R.id.contentTv);
        hotImg = headerView.findViewById(R.id.hotImg);
        topImg = headerView.findViewById(R.id.topImg);


    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter shares the comments list, so edits to that list appear once the adapter is
        // notified.
        return new CommentListAdapter(R.layout.item_comment_text, comments);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);

        // The header takes the first adapter row, so every comment's adapter row is its data
        // position plus getHeaderLayoutCount.
        adapter.addHeaderView(headerView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used directly as an index into the adapter's list, so it must be a
                // data position with the header excluded. The same position goes to the presenter.
                CommentModel model = (CommentModel) adapter.getData().get(position);
                presenter.likeComment(model.getComment_id(), position);
            }
        });
        inputView.setInputListener(new InputView.InputListener() {
            @Override
            public void onPanelVisibilityChanged(View view, final boolean visible) {
                // The bar toggle runs 200 ms later on loadingHelper; onViewDestroyed removes any
                // pending run, so it cannot touch bottomLl after the views are gone.
                loadingHelper.postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                if (visible) {
                                    // INVISIBLE keeps the bar's space in the layout while the
                                    // panel is open, where GONE would let the layout collapse.
                                    bottomLl.setVisibility(View.INVISIBLE);
                                } else {
                                    bottomLl.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 200);
            }
        });
        // Tapping the bottom bar opens the input panel; the panel's send button then goes through
        // sendComment.
        bottomLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                inputView.showPanel();
            }
        });
        inputView.getSendTv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        // Runs after the header is attached; if no post was set, bindPostingsData leaves the
        // header empty.
        bindPostingsData();
    }

    @Override
    public void loadPage(int page) {
        // The page number comes from the base class; postingsModel must already be set when the
        // first page loads.
        presenter.loadComments(postingsModel.getArticle_id(), page);
    }

    @Override
    protected void onViewDestroyed() {
        super.onViewDestroyed();

        // Drops any delayed bottom-bar toggle and releases the input view before the fragment's
        // views are gone.
        loadingHelper.removeCallbacksAndMessages(null);
        inputView.release();
    }

    public void setPostingsModel(PostingsModel postingsModel) {
        this.postingsModel = postingsModel;
    }

    private void sendComment() {
        String content = inputView.getEditText().getText().toString();
        // Whitespace-only text is refused with a toast; otherwise the untrimmed text is sent, so "
        // hi " goes out with its spaces.
        if (TextUtils.isEmpty(content.trim())) {
            showToast(getString(R.string.commnet_isnot_null));
            return;
        }
        presenter.postComment(postingsModel.getArticle_id(), content);
    }

    /**
     * Fills the header views from postingsModel, doing nothing if none was set. create_time is
     * taken as seconds and multiplied by 1000 for Date, so 1000 becomes 1,000,000 ms.
     */
    private void bindPostingsData() {
        if (postingsModel == null) {
            return;
        }
        ImageLoader3.getInstance().displayImage(headImg, postingsModel.getLogo(), new ImageOptions(R.drawable.transparent, R.drawable.mx_default_head_));
        nameTv.setText(postingsModel.getTitle());
        timeTv.setText(DateFormatUtils.formatCnDateTime(new Date(postingsModel.getCreate_time() * 1000L)));
        contentTv.setText(postingsModel.getContent());

        // Each flag is read as a boolean: 0 hides the badge and any other value shows it.
        if (postingsModel.getIs_top() == 0) {
            topImg.setVisibility(View.GONE);
        } else {
            topImg.setVisibility(View.VISIBLE);
        }

        if (postingsModel.getIs_hot() == 0) {
            hotImg.setVisibility(View.GONE);
        } else {
            hotImg.setVisibility(View.VISIBLE);
        }

        // Routed through setThumbsUp so the button tag, the icon and the model flag start out in
        // agreement.
        if (postingsModel.getIs_thumbsup() == 0) {
            setThumbsUp(false);
        } else {
            setThumbsUp(true);
        }

    }

    /**
     * Clamps the count at zero, stores it in the post and shows it as the toolbar title, which
     * requires the toolbar to be a SimToolbar. It then posts the post with event code 55. For
     * example, 0 minus one gives -1, which is stored and shown as 0.
     */
    private void updateCommentCount(int num) {
        if (postingsModel == null) {
            return;
        }
        if (num < 0) {
            num = 0;
        }
        postingsModel.setComments_num(num);
        ((SimToolbar) toolbar).setCusMainTiltle(String.valueOf(num) + getString(R.string.num_comment));

        EventBus.getDefault().post(new MsgEvent(55, postingsModel));
    }

    /**
     * Despite its name this reloads from the first page: it closes the input panel, refreshes the
     * list and raises the stored comment count by one.
     */
    public void loadMore() {
        inputView.hidePanel();
        loadFirstPage();
        updateCommentCount(postingsModel.getComments_num() + 1);
        EventBus.getDefault().post(new MsgEvent(55, postingsModel));
    }

    /**
     * Removes the comment at data position pos and lowers the count by one. When removing the only
     * item or the last one, the whole list is redrawn. Otherwise the removal is animated at pos
     * plus the header count, and the rows from there on are rebound. For example, with one header
     * and pos 2 of 5, adapter row 3 is removed.
     */
    public void onCommentRemoved(int pos) {
        // setPageData hands the adapter each page's own list, so follow the adapter's current list.
        comments = adapter.getData();
        if (comments.size() == 1) {
            comments.clear();
            adapter.notifyDataSetChanged();
        } else if (pos == comments.size() - 1) {
            comments.remove(pos);
            adapter.notifyDataSetChanged();
        } else {
            comments.remove(pos);
            adapter.notifyItemRemoved(adapter.getHeaderLayoutCount() + pos);
            adapter.notifyItemRangeChanged(pos + adapter.getHeaderLayoutCount(), comments.size());
        }

        updateCommentCount(postingsModel.getComments_num() - 1);
        // An emptied list switches to the empty view.
        if (comments.size() == 0) {
            showEmptyView(true);
        }
    }

    /**
     * Each tap on the like button plays five hearts before any state check. The tag that
     * setThumbsUp set then chooses a praise request (tag 0) or a cancel request (tag 1), both with
     * -1 as the position.
     */
    @OnClick({R.id.dianzanImg, R.id.transmitImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dianzanImg:
                heartLayout.addFavor();
                heartLayout.addFavor();
                heartLayout.addFavor();
                heartLayout.addFavor();
                heartLayout.addFavor();
                // The tag exists only once setThumbsUp has run; without it the hearts play but no
                // request is sent.
                if (dianzanImg.getTag() == null) {
                    return;
                }
                if ((int) dianzanImg.getTag() == 0) {
                    presenter.praise(postingsModel.getArticle_id(), -1);
                } else {
                    presenter.cancelPraise(postingsModel.getArticle_id(), -1);
                }
                break;
            case R.id.transmitImg:
                // The post header is the view that gets snapshotted for sharing.
                showShareDialog(headerView);
                break;
        }
    }

    /**
     * Keeps three things in step: the post's is_thumbsup flag (1 or 0), posted with event code 55;
     * the button tag, which onViewClicked reads; and the icon. The tag and icon update even when
     * no post is set.
     */
    public void setThumbsUp(boolean isUp) {
        if (postingsModel != null) {
            if (isUp) {
                postingsModel.setIs_thumbsup(1);
            } else {
                postingsModel.setIs_thumbsup(0);
            }
            EventBus.getDefault().post(new MsgEvent(55, postingsModel));
        }

        if (isUp) {
            dianzanImg.setTag(1);
            dianzanImg.setImageResource(R.drawable.icon_dynic_like_on);
        } else {
            dianzanImg.setTag(0);
            dianzanImg.setImageResource(R.drawable.icon_dynic_like_off);
        }
    }

    /**
     * The dialog is built once, and its listeners read the view to share from the dialog's
     * Message. Each call therefore only swaps in a new Message whose obj is the given view before
     * showing.
     */
    public void showShareDialog(View obj) {
        if (shareDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog = new CustomDialog.Builder()
                    .setContext(context)
                    .setTheme(R.style.framedialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setAnimations(R.style.dialogBottomInAnim)
                    .setCancelable(true)
                    .setContentView2(view)
                    .setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            // Shares the file saved by saveShareImage, which is null when the save
                            // did not succeed.
                            ShareUtils.shareToWechat(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    })
                    .setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            // This target shares through a content Uri rather than a File. The
                            // snapshot and the QR footer are joined and inserted under their own
                            // file name, and both source bitmaps are recycled once the joined one
                            // exists.
                            String path = FileUtils.getFileDir("", FileType.TYPE_IMAGE);
                            Bitmap cb = BitmapUtils.viewToBitmap((View) shareDialog.getMessage().obj);
                            Bitmap qrBmp = createQrBitmap();
                            Bitmap b = BitmapUtils.combineBitmaps(cb, qrBmp);
                            String uriStr = ImageSaver.insertBitmap(MyApplication.getAppContext(), b, path, "share_comment_head.png", true);
                            cb.recycle();
                            qrBmp.recycle();
                            ShareUtils.shareToWechatMoments(activity, Uri.parse(uriStr));

                        }
                    })
                    .setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            shareDialog.dismiss();
                            ShareUtils.shareToQQ(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    })
                    .create();
        }
        // Message.obtain takes a message from the platform's pool instead of allocating a new one.
        Message msg = Message.obtain();
        msg.obj = obj;
        shareDialog.setMessage(msg);
        shareDialog.show();
    }


    /**
     * 保存分享图片
     */
    private File saveShareImage(View view) {
        // Snapshots the view, joins it with the QR footer and saves the result to the gallery as
        // share_hotdetail.png. The file under path is returned only when the save reports success;
        // otherwise null is returned.
        String path = FileUtils.getFileDir("", FileType.TYPE_IMAGE);
        Bitmap cb = BitmapUtils.viewToBitmap(view);
        Bitmap qrBmp = createQrBitmap();
        Bitmap b = BitmapUtils.combineBitmaps(cb, qrBmp);
        boolean isSave = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), b, path, "share_hotdetail.png", true);
        // Only the combined bitmap b is needed after saving, so both source bitmaps are recycled.
        cb.recycle();
        qrBmp.recycle();
        if (isSave) {
            return new File(path, "share_hotdetail.png");
        }
        return null;
    }

    /**
     * 创建二维码
     */
    private Bitmap createQrBitmap() {
        // Draws a QR code 120 dp square, with the launcher icon as its logo, into the layout's
        // qrImg. It then snapshots the whole shareFootLl footer, so the returned bitmap is the
        // footer rather than the bare code. At a density of 3, the size is 360 px.
        int size = DensityUtils.dp2px(120f);
        Bitmap b = CodeUtils.createImage("https://a.app.qq.com/o/simple.jsp?pkgname=com.brametra.magic_star&fromcase=40002",
                size, size, BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        ((ImageView) rootView.findViewById(R.id.qrImg)).setImageBitmap(b);
        return BitmapUtils.viewToBitmap(rootView.findViewById(R.id.shareFootLl));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_comment;
    }

}
