/*
 * Shows a lazily loaded vertical list of posting cards for one fame id, where each card can be
 * liked or unliked through the presenter, opened in a comment screen, or shared as an image.
 * onLazyLoad builds the adapter over the postings list and asks the presenter to load data for
 * fameId. setFameId must therefore run before the fragment first becomes visible or before
 * attachRefreshLayout is called. setPostings, updateThumbsUp and unregisterTransitionListener are
 * the public ways to refresh the list afterwards, while EventBus messages patch single items in
 * place. Sharing captures a card's view, merges it with a bitmap supplied by the parent
 * CardDetailFragment, and passes the saved image to a share helper.
 */
package com.brametra.magic_star.twophase.ui.hot.fragment;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.base.ui.AbsFragment;
import com.brametra.magic_star.base.ui.AbsLazyFragment;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.twophase.model.Fame;
import com.brametra.magic_star.twophase.model.PostingsModel;
import com.brametra.magic_star.twophase.ui.hot.adapter.DynicStateListAdapter;
import com.brametra.magic_star.twophase.ui.hot.presenter.GiftIntroducePresenter;
import com.brametra.magic_star.twophase.ui.publicUI.CardDetail.CardDetailFragment;
import com.brametra.magic_star.utils.ShareUtils;
import com.brametra.magic_star.utils.bitmap.BitmapUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.file.FileType;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.file.ImageSaver;
import com.brametra.magic_star.widgets.EmptyView;
import com.brametra.magic_star.widgets.dialog.CustomDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftIntroduceFragment extends AbsLazyFragment<GiftIntroducePresenter> {


    @BindView(R.id.recyleView)
    RecyclerView recyleView;

    /**
     * Built in initViews and added to the adapter as a footer rather than as an empty view;
     * setEmptyViewShown treats the view having a parent as meaning it is already shown.
     */
    protected EmptyView emptyView;
    private DynicStateListAdapter adapter;
    private RefreshLayout refreshLayout;
    private CustomDialog shareDialog;

    /**
     * The list handed to the adapter in onLazyLoad; click handling, event updates and
     * updateThumbsUp all use the adapter position as an index into this list.
     */
    private List<PostingsModel> postings = new ArrayList<>();
    private DynamicStateFragment.OnLikeClickListener likeListener;

    public static GiftIntroduceFragment newInstance() {
        Bundle bundle = new Bundle();
        GiftIntroduceFragment fragment = new GiftIntroduceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fanteamlist;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initViews() {
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    public void onLazyLoad() {
        // The adapter is created only here, so it stays null until the first lazy load; this is
        // why updateFame, setPostings and unregisterTransitionListener skip work while it is null.
        adapter = new DynicStateListAdapter(R.layout.item_star_card_introduce, postings);
        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the adapter and is used directly as an index into
                // postings.
                PostingsModel model = postings.get(position);
                switch (view.getId()) {
                    case R.id.likeLl:
                        if (likeListener != null) {
                            likeListener.onLikeClick(view);
                        }
                        // An is_thumbsup value of 0 sends a praise and any other value sends a
                        // cancel; the model's flag is not changed here and is only flipped by
                        // updateThumbsUp.
                        if (model.getIs_thumbsup() == 0) {
                            presenter.praise(model.getArticle_id(), position);
                        } else {
                            presenter.cancelPraise(model.getArticle_id(), position);
                        }
                        break;
                    case R.id.commentLl:
                        // The comment screen receives the tapped model and is started by the
                        // parent fragment, so that parent must be an AbsFragment.
                        CommentFragment cfragment = CommentFragment.newInstance();
                        cfragment.setPostingsModel(model);
                        ((AbsFragment) (getParentFragment())).start(cfragment);
                        break;
                    case R.id.shareLl:
                        // the item's root view is captured as the shared image
                        View contentView = (View) view.getParent().getParent().getParent();
                        // The card's root is taken as three levels above the tapped share button,
                        // so the item layout's nesting must keep that depth or a different view
                        // gets captured.
                        showShareDialog(contentView);
                        break;

                }
            }
        });

        // fameId must already be set here; otherwise its default of 0 is sent.
        presenter.loadGifts(fameId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        switch (event.code) {
            case 55:
                PostingsModel model = (PostingsModel) event.data;
                // indexOf relies on PostingsModel equality; an event for a model that is not in
                // the list is ignored.
                int position = postings.indexOf(model);
                if (position >= 0) {
                    postings.set(position, model);
                    adapter.notifyItemChanged(position);
                }
                break;
            case 52:
                PostingsModel postingModel = (PostingsModel) event.data;
                // The event's model always goes into slot 0: it is added when the list is empty
                // and otherwise overwrites the first card, so this branch never makes the list
                // longer than one.
                if (postings.size() < 1) {
                    postings.add(postingModel);
                } else {
                    postings.set(0, postingModel);
                }
                adapter.notifyDataSetChanged();
                break;
            case 56:
                Fame fame = (Fame) event.data;
                updateFame(fame);
                break;
        }
    }

    public void updateFame(Fame fame) {
        // Only a null fame, or one whose id equals fameId, causes a redraw; with fameId 7, an
        // event for fame 9 returns here, while one for fame 7 refreshes every row.
        if (fame != null && fame.getFameId() != fameId) {
            return;
        }
        if (adapter == null) {
            return;
        }
        adapter.notifyDataSetChanged();
    }

    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }

    /**
     * Unlike setRefreshLayout, this also reloads gifts for fameId; the layout stored here is the
     * one unregisterTransitionListener later finishes.
     */
    public void attachRefreshLayout(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        presenter.loadGifts(fameId);
    }


    /**
     * Replaces the adapter's data completely; a null or empty argument leaves the list empty
     * instead of keeping the old rows, and calls made before onLazyLoad are dropped.
     */
    public void setPostings(List<PostingsModel> postings) {
        if (adapter == null) {
            return;
        }
        if (postings != null && postings.size() != 0) {
            adapter.getData().clear();
            adapter.getData().addAll(postings);
            adapter.notifyDataSetChanged();
        } else {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        }
    }

    public void setEmptyViewShown(boolean show) {
        if (show) {
            // The footer's parent acts as the shown flag, so repeated calls never add it twice or
            // try to remove it when it is absent; the adapter must already exist.
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
            }
        }
    }


    @Override
    public void onFragmentVisible() {
    }

    /**
     * Shows the empty footer exactly when the adapter has no data, then calls finishRefresh() on
     * the refresh layout if one is attached.
     */
    public void unregisterTransitionListener() {
        if (adapter != null) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                setEmptyViewShown(true);
            } else {
                setEmptyViewShown(false);
            }
        }
        if (refreshLayout == null) {
            return;
        }
        refreshLayout.finishRefresh();
    }


    @Override
    public void onFragmentInvisible() {
    }

    public void showShareDialog(View view) {
        // The dialog and its click listeners are built once and reused, so they cannot capture the
        // card to share; the card's view is passed instead through the Message set below.
        if (shareDialog == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
            shareDialog = new CustomDialog.Builder().setContext(context)
                    .setTheme(R.style.framedialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setAnimations(R.style.dialogBottomInAnim)
                    .setCancelable(true)
                    .setContentView2(contentView)
                    .setViewClickListener(R.id.cancleTv, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                        }
                    })
                    .setViewClickListener(R.id.wxLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                            // createShareFile returns null when saving fails, and that null is
                            // passed on to the share helper as is.
                            ShareUtils.shareImageToWeChat(activity, createShareFile((View) shareDialog.getMessage().obj));
                        }
                    })
                    .setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                            // The Moments path saves through insertBitmap and shares the returned
                            // string parsed as a Uri, instead of using a File from
                            // createShareFile.
                            String path = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
                            Bitmap bitmap = BitmapUtils.viewToBitmap((View) shareDialog.getMessage().obj);
                            Bitmap poll = ((CardDetailFragment) getParentFragment()).buildShareBitmap();
                            Bitmap b = BitmapUtils.mergeBitmaps(bitmap, poll);
                            String fileName = ImageSaver.insertBitmap(MyApplication.getAppContext(), b, path, "share_hotdetail_item.png", true);
                            // Both source bitmaps are recycled only after the merged bitmap has
                            // been saved, because the merge and the save need their pixels.
                            bitmap.recycle();
                            poll.recycle();
                            ShareUtils.shareImageToMoments(activity, Uri.parse(fileName));

                        }
                    })
                    .setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareDialog.dismiss();
                            ShareUtils.shareImageToQQ(activity, createShareFile((View) shareDialog.getMessage().obj));
                        }
                    })

                    .create();
        }

        // Each call replaces the Message, so the listeners always read the view from the most
        // recent share tap.
        final Message msg = Message.obtain();
        msg.obj = view;
        shareDialog.setMessage(msg);
        shareDialog.show();
    }

    /**
     * Renders the card view, merges it with the parent CardDetailFragment's share bitmap, and
     * saves the result as share_hotdetail_item.png in the image directory. It returns a File for
     * that name only when saveBitmapToGallery reports success, and null otherwise. The cast fails
     * if the parent is not a CardDetailFragment.
     */
    private File createShareFile(View view) {
        String path = FileUtils.getDirPath("", FileType.TYPE_IMAGE);
        Bitmap bitmap = BitmapUtils.viewToBitmap(view);
        Bitmap poll = ((CardDetailFragment) getParentFragment()).buildShareBitmap();
        Bitmap b = BitmapUtils.mergeBitmaps(bitmap, poll);
        boolean isSuc = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), b, path, "share_hotdetail_item.png", true);
        bitmap.recycle();
        poll.recycle();
        if (isSuc) {
            return new File(path, "share_hotdetail_item.png");
        } else {
            return null;
        }
    }

    /**
     * Defaults to 0; it is compared in updateFame and sent with every loadGifts call.
     */
    private int fameId;

    public void setFameId(int fameId) {
        this.fameId = fameId;
    }

    public void updateThumbsUp(boolean thumbsUp, int position) {
        // Out-of-range positions are ignored, such as 3 when only 2 postings remain.
        if (position < 0 || position >= postings.size()) {
            return;
        }
        PostingsModel model = postings.get(position);
        // Writes 1 or 0, the same values the like click tests, and redraws only that row.
        if (thumbsUp) {
            model.setIs_thumbsup(1);
        } else {
            model.setIs_thumbsup(0);
        }
        adapter.notifyItemChanged(position);
    }

}
