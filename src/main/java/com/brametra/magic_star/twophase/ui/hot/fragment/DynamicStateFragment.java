/*
 * Shows one fame's posts as a list with a header item always at position 0, followed by paged
 * posts, plus a separate list of posts held by the adapter's nested state adapter. onLazyLoad sets
 * the header type, builds the adapter over the shared postings list, wires like, share and comment
 * clicks for both lists, then calls reload, which asks the presenter for the state-list posts and
 * for page 1 of the posts. Public callbacks such as onPostingsLoaded, updatePostings,
 * updateThumbsUp and unregisterTransitionListener apply results and close the refresh layout's
 * refresh or loading state. EventBus messages replace edited posts and swap the fame shown.
 * setFameId has to be called before the lazy load, since every request and fame filter reads
 * fameId.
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
import com.brametra.magic_star.twophase.model.PostingsData;
import com.brametra.magic_star.twophase.model.PostingsModel;
import com.brametra.magic_star.twophase.ui.hot.adapter.DynicMultypeListAdapter;
import com.brametra.magic_star.twophase.ui.hot.presenter.DynicStatePresenter;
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
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicStateFragment extends AbsLazyFragment<DynicStatePresenter> {

    @BindView(R.id.dyRecyclerView)
    RecyclerView recyleView;
    /**
     * Optional callback told about every like click on either list, before the praise request is
     * sent; when it is null the click still works.
     */
    private OnLikeClickListener likeListener;
    /**
     * Built on the first share and reused afterwards; the view to capture for each share travels
     * in the dialog's Message rather than in the click listeners.
     */
    private CustomDialog shareDialog;
    /**
     * Comes from setRefreshLayout or refresh and may stay null; every use checks for null first.
     */
    private RefreshLayout refreshLayout;

    /**
     * Created in initViews and added as an adapter footer only while the lists show nothing but
     * the header.
     */
    protected EmptyView emptyView;

    private DynicMultypeListAdapter adapter;
    private Fame fame;

    /**
     * Stays 0 until setFameId is called; used both for requests and to reject Fame events for
     * other fames.
     */
    private int fameId;

    /**
     * Backing list of the main adapter; once ensureHeader has run, index 0 is headerItem, so real
     * posts start at index 1.
     */
    private List<PostingsModel> postings = new ArrayList<>();

    /**
     * Placeholder given item type 1 in onLazyLoad so the adapter draws it as the header rather
     * than as a post.
     */
    private PostingsModel headerItem = new PostingsModel();

    /**
     * Equals 1 while a first page is being applied; after each non-empty load it holds the next
     * page number, taken from the response's page plus one.
     */
    private int page = 1;

    /**
     * Arguments stay empty, so the caller supplies the fame id separately through setFameId.
     */
    public static DynamicStateFragment newInstance() {

        Bundle bundle = new Bundle();
        DynamicStateFragment fragment = new DynamicStateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public DynamicStateFragment() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic_layout;
    }


    @Override
    public void onLazyLoad() {
        // The type is set before ensureHeader so the header is already typed when it enters the
        // list.
        headerItem.setItemType(1);

        ensureHeader();

        adapter = new DynicMultypeListAdapter(postings);
        adapter.setFame(fame);

        recyleView.setHasFixedSize(true);
        recyleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyleView.setAdapter(adapter);

        // Click positions are looked up in postings, which assumes postings is the list this
        // adapter displays, header included.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                PostingsModel postingsModel = postings.get(position);
                switch (view.getId()) {
                    case R.id.likeLl:
                        if(likeListener != null){
                            likeListener.onLikeClick(view);
                        }
                        // The request is chosen from the flag before it is flipped: a post with
                        // is_thumbsup 0 sends praise and then shows 1.
                        if (postingsModel.getIs_thumbsup() == 0) {
                            presenter.praise(postingsModel, postingsModel.getArticle_id(), position);
                        } else {
                            presenter.cancelPraise(postingsModel, postingsModel.getArticle_id(), position);
                        }

                        // The flag is flipped locally right away, so the row redraws without
                        // waiting for the server.
                        if (postingsModel.getIs_thumbsup() == 0) {
                            postingsModel.setIs_thumbsup(1);
                        } else {
                            postingsModel.setIs_thumbsup(0);
                        }
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.shareLl:
                        // The third ancestor of the tapped button is the view that gets captured
                        // into the share image.
                        View v = (View) view.getParent().getParent().getParent();
                        showShareDialog(v);
                        break;
                    case R.id.commentLl:
                        CommentFragment commentFragment = CommentFragment.newInstance();
                        // Opening comments goes through the parent fragment, which must be an
                        // AbsFragment.
                        commentFragment.setPostingsModel(postingsModel);
                        ((AbsFragment)getParentFragment()).start(commentFragment);
                        break;

                }
            }
        });

        // Same actions for the nested list; here the adapter parameter hides the field, so
        // positions and the redraw refer to the state adapter's own data.
        adapter.getStateAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PostingsModel postingsModel = (PostingsModel) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.likeLl:
                        if(likeListener != null){
                            likeListener.onLikeClick(view);
                        }
                        if (postingsModel.getIs_thumbsup() == 0) {
                            presenter.praise(postingsModel, postingsModel.getArticle_id(), position);
                        } else {
                            presenter.cancelPraise(postingsModel, postingsModel.getArticle_id(), position);
                        }

                        if (postingsModel.getIs_thumbsup() == 0) {
                            postingsModel.setIs_thumbsup(1);
                        } else {
                            postingsModel.setIs_thumbsup(0);
                        }
                        adapter.notifyItemChanged(position);
                        break;
                    case R.id.shareLl:
                        View v = (View) view.getParent().getParent().getParent();
                        showShareDialog(v);
                        break;
                    case R.id.commentLl:
                        CommentFragment commentFragment = CommentFragment.newInstance();
                        commentFragment.setPostingsModel(postingsModel);
                        ((AbsFragment)getParentFragment()).start(commentFragment);
                        break;

                }
            }
        });

        // Loading starts only after both click listeners are in place.
        reload();
    }

    @Override
    protected boolean useEventBus() {
        // Enables delivery of MsgEvent to onMessageEvent on the main thread.
        return true;
    }

    @Override
    protected void initViews() {
        emptyView = new EmptyView(getContext(), null);
    }

    @Override
    public void onFragmentVisible() {

    }

    @Override
    public void onFragmentInvisible() {

    }

    /**
     * Shows the empty footer when the main list is empty, or holds only the header while the state
     * list is empty too; for example, one item and no state posts shows it. Footer handling is
     * skipped before onLazyLoad has built the adapter. The method then finishes whichever refresh
     * or load-more state is active.
     */
    public void unregisterTransitionListener() {
        if (adapter != null) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                showEmptyFooter(true);
            } else if (adapter.getData().size() == 1 && (adapter.getStateAdapter().getData() == null || adapter.getStateAdapter().getData().size() == 0)) {
                showEmptyFooter(true);
            } else {
                showEmptyFooter(false);
            }

        }

        if(refreshLayout == null){
            return;
        }

        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MsgEvent event) {
        // Code 55 carries an edited PostingsModel and code 56 a Fame; any other code is ignored.
        switch (event.code) {
            case 55:
                if(adapter == null){
                    return;
                }
                PostingsModel postingsModel = (PostingsModel) event.data;
                // indexOf uses equals, so the event's object replaces the matching post in the
                // main list first and otherwise in the state list; if neither list holds it,
                // nothing changes.
                int idx = postings.indexOf(postingsModel);
                if(idx == -1){
                    idx = adapter.getStateAdapter().getData().indexOf(postingsModel);
                    if(idx >=0){
                        adapter.getStateAdapter().getData().set(idx, postingsModel);
                        adapter.getStateAdapter().notifyItemChanged(idx);
                    }
                }else{
                    postings.set(idx, postingsModel);
                    adapter.notifyItemChanged(idx);
                }
                break;
            case 56:
                setFame((Fame) event.data);
                break;
            default:
                break;
        }
    }


    /**
     * A non-null Fame for another fame id is ignored, while null is accepted and clears the fame.
     * The value is kept even before the adapter exists, so onLazyLoad can hand it to the adapter
     * later.
     */
    public void setFame(Fame fame) {
        if(fame != null && fame.getFameId() != this.fameId){
            return;
        }
        this.fame = fame;

        if(adapter == null){
            return;
        }

        adapter.setFame(fame);
        adapter.notifyDataSetChanged();
    }

    /**
     * Relies on PostingsModel.equals to see whether the header is already first; an empty list
     * always gets it inserted, so it appears once after a clear.
     */
    private void ensureHeader() {
        if (postings.size() == 0 || !postings.get(0).equals(headerItem)) {
            postings.add(0, headerItem);
        }
    }

    public interface OnLikeClickListener {
        void onLikeClick(View v);
    }


    /**
     * The dialog and its listeners are built once; each call only puts the new anchor into the
     * dialog's Message and shows the dialog. WeChat and QQ share a file from saveShareImage, while
     * moments inserts the image and shares the returned path as a Uri. Every share option assumes
     * the parent fragment is a CardDetailFragment.
     */
    public void showShareDialog(final View anchor) {
        if (shareDialog == null) {
            View view = LayoutInflater.from(context).inflate(R.layout
                    .dialog_share, null);

            shareDialog = new CustomDialog.Builder().setContext(context).setTheme(R.style.framedialog)
                    .setGravity(Gravity.BOTTOM)
                    .setWidth(DensityUtils.getScreenWidth())
                    .setAnimations(R.style.dialogBottomInAnim)
                    .setCancelable(true).setContentView2(view)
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
                            // The anchor is read back from the dialog's Message, because this
                            // listener was created for an earlier call.
                            ShareUtils.shareImageToWeChat(activity, saveShareImage((View) shareDialog.getMessage().obj));
                        }
                    }).setViewClickListener(R.id.wxCircleLl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();
                    final String pathDirs = FileUtils.getDirPath("", FileType
                            .TYPE_IMAGE);
                    // The captured post is merged with the parent's share bitmap before saving,
                    // the same way saveShareImage does.
                    Bitmap saveBitmap = BitmapUtils.captureView((View) shareDialog.getMessage().obj);

                    Bitmap bitmap = ((CardDetailFragment)getParentFragment()).buildShareBitmap();

                    Bitmap shareBitmap = BitmapUtils.mergeBitmaps(saveBitmap, bitmap);

                    String imagePaht = ImageSaver.insertBitmap(MyApplication.getAppContext(), shareBitmap, pathDirs,
                            "share_hotdetail_dynic_item.png", true);

                    // Both source bitmaps are recycled only after the merged bitmap has been
                    // saved.
                    saveBitmap.recycle();
                    bitmap.recycle();
                    ShareUtils.shareImageToMoments(activity, Uri.parse(imagePaht));


                }
            }).setViewClickListener(R.id.qqLl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareDialog.dismiss();

                    ShareUtils.shareImageToQQ(activity, saveShareImage((View) shareDialog.getMessage().obj));
                }
            }).create();
        }

        // A fresh Message is attached on every call, so the listeners see the anchor of the latest
        // tap.
        Message msg = Message.obtain();
        msg.obj = anchor;
        shareDialog.setMessage(msg);
        shareDialog.show();
    }


    /**
     * Returns the file under the image directory with the fixed share name when the gallery save
     * reports success, and null otherwise.
     */
    private File saveShareImage(final View v) {
        // 截图并存储
        final String pathDirs = FileUtils.getDirPath("", FileType
                .TYPE_IMAGE);
        Bitmap saveBitmap = BitmapUtils.captureView(v);

        Bitmap bitmap = ((CardDetailFragment)getParentFragment()).buildShareBitmap();
        Bitmap shareBitmap = BitmapUtils.mergeBitmaps(saveBitmap, bitmap);
        boolean flag = ImageSaver.saveBitmapToGallery(MyApplication.getAppContext(), shareBitmap, pathDirs,
                "share_hotdetail_dynic_item.png", true);
        saveBitmap.recycle();
        bitmap.recycle();
        if (flag) {
            return new File(pathDirs, "share_hotdetail_dynic_item.png");
        }
        return null;
    }


    public void setRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }


    /**
     * The layout is stored so the results can close its refresh state later.
     */
    public void refresh(@NonNull RefreshLayout refreshlayout) {
        this.refreshLayout = refreshlayout;
        reload();
    }

    /**
     * Starts two requests for fameId: the separate post list and page 1 of the paged posts.
     */
    private void reload() {
        presenter.loadPostingModels(fameId);
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 1;
        presenter.loadPostings(fameId, page);
    }

    /**
     * On page 1 the list is reset to just the header before new posts are appended; later pages
     * only append. For a first page with page 1 and lastPage 3, the refresh ends, loading stays
     * open and page becomes 2. For a later response with page 3 and lastPage 3, page becomes 4,
     * which is greater than 3, so no more data is reported. An empty later page leaves the list
     * and page unchanged.
     */
    public void onPostingsLoaded(PostingsData data) {

        // An empty first page leaves only the header; any empty result reports no more pages.
        if (data.getData() == null || data.getData().size() == 0) {
            if (page == 1) {
                adapter.getData().clear();
                ensureHeader();
                adapter.notifyDataSetChanged();
                finishRefreshLoad(true, true);
            }
            // Runs after the page 1 branch too, so an empty first page ends the refresh and also
            // marks that no more data exists.
            finishRefreshLoad(false, false);
            return;
        }

        if (page == 1) {
            adapter.getData().clear();
            ensureHeader();
        }

        adapter.getData().addAll(data.getData());
        adapter.notifyDataSetChanged();
        if (page == 1) {
            finishRefreshLoad(true, true);
            // The first page compares the local page, 1, with lastPage, so a single-page result
            // stops loading more at once.
            if (page == data.getLastPage()) {
                finishRefreshLoad(false, false);
            } else {
                finishRefreshLoad(false, true);
            }
            page = data.getPage() + 1;
        } else {
            page = data.getPage() + 1;
            if (page > data.getLastPage()) {
                finishRefreshLoad(false, false);
            } else {
                finishRefreshLoad(false, true);
            }
        }
    }

    /**
     * A refresh also resets the no-more-data mark so loading can resume; otherwise loading ends
     * with or without that mark. Nothing happens while refreshLayout is null.
     */
    public void finishRefreshLoad(boolean isRefresh, boolean hasMore) {
        if(refreshLayout != null){
            if (isRefresh) {
                refreshLayout.finishRefresh();
                refreshLayout.resetNoMoreData();
            } else {
                if (hasMore) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    /**
     * The footer's parent shows whether it is already attached, which prevents adding it twice or
     * removing it when absent; the method needs initViews and onLazyLoad to have run.
     */
    public void showEmptyFooter(boolean visible) {
        if (visible) {
            if (emptyView.getParent() == null) {
                adapter.addFooterView(emptyView);
            }
        } else {
            if (emptyView.getParent() != null) {
                adapter.removeFooterView(emptyView);
            }
        }
    }

    public void setFameId(int fameId) {
        this.fameId = fameId;
    }

    /**
     * Replaces the nested adapter's list as a whole; null or an empty list leaves it empty.
     */
    public void updatePostings(List<PostingsModel> postingsModels) {
        if (postingsModels == null || postingsModels.size() == 0) {
            adapter.getStateAdapter().getData().clear();
            adapter.getStateAdapter().notifyDataSetChanged();
            return;
        }

        adapter.getStateAdapter().getData().clear();
        adapter.getStateAdapter().getData().addAll(postingsModels);
        adapter.getStateAdapter().notifyDataSetChanged();
    }

    public void updateThumbsUp(PostingsModel postingsModel, boolean isLike, int index) {
        // 根据是否置顶更新对应列表
        if (postingsModel.getIs_top() == 0) {
            // Index 0 is rejected here because the header sits there, and indices past the end of
            // postings are ignored.
            int idx = index;
            if (idx <= 0 || idx >= postings.size()) {
                return;
            }
            if (isLike) {
                postingsModel.setIs_thumbsup(1);
            } else {
                postingsModel.setIs_thumbsup(0);
            }
            adapter.notifyItemChanged(idx);

        } else {
            int idx = index;
            // The nested list has no header, so index 0 is a valid post.
            if (idx < 0 || idx >= adapter.getStateAdapter().getData().size()) {
                return;
            }
            if (isLike) {
                postingsModel.setIs_thumbsup(1);
            } else {
                postingsModel.setIs_thumbsup(0);
            }
            adapter.getStateAdapter().notifyItemChanged(idx);
        }

    }
}
