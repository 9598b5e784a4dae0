/*
 * Drives an article's comment screen: it loads pages of up to 30 comments, posts a new comment,
 * and sends a comment id to the delete endpoint. Through its base it also reports the article's
 * thumbs-up state to CommentFragment. Every inherited thumbs-up request targets an article because
 * getObjType is overridden. Posting and the delete call require a logged-in user and show a submit
 * dialog that onFinish closes. Loading comments checks no login and ends with refreshComplete.
 */
package com.brametra.magic_star.twophase.ui.hot.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.PayOrder;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.CommentData;
import com.brametra.magic_star.twophase.ui.hot.fragment.CommentFragment;
import com.yanzhenjie.nohttp.RequestMethod;

public class CommentPresenter extends BaseDianzanPresenter<CommentFragment> {

    /**
     * The position is ignored. Callers in the base class have already returned when view is null,
     * so view is not re-checked here.
     */
    @Override
    public void onPraiseChanged(boolean isPraise, int position) {
        view.setThumbsUp(isPraise);
    }

    @Override
    public String getObjType() {
        return articleType;
    }

    /**
     * This needs no logged-in user. The page number is passed as given, with a fixed limit of 30.
     */
    public void loadComments(int articleId, int page) {

        ObjectRequest<CommentData> req = new ObjectRequest<>(ApiUrls.commentListUrl, RequestMethod.POST, CommentData.class);
        req.add("article_id", articleId);
        req.add("page", page);
        req.add("limit", 30);

        request(0, req, new MsgCallback<CommentData>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<CommentData>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.setPageData(result.content.data);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<CommentData>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    // refreshComplete is called in onFinish, so the fragment's refresh state ends
                    // on success, on an error code and on failure.
                    view.refreshComplete();
                }
            }
        });
    }

    /**
     * The dialog is shown only after the login check, so a logged-out call leaves no dialog to
     * dismiss.
     */
    public void postComment(int articleId, String content) {
        if (getTwoPhaseUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        ObjectRequest req = new ObjectRequest<>(ApiUrls.commentUrl, RequestMethod.POST, String.class);
        req.add("article_id", articleId);
        req.add("content", content);

        request(0, req, new MsgCallback<PayOrder>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PayOrder>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    // On success the fragment's loadMore is called. The new comment is not added
                    // to the list locally here.
                    view.loadMore();
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PayOrder>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    view.dismissDialog();
                }
            }
        });
    }

    /**
     * This posts comment_id to deleteCommentUrl. On code 200 it calls onCommentRemoved with the
     * position supplied by the caller.
     */
    public void likeComment(int commentId, final int position) {
        if (getTwoPhaseUser() == null) {
            view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }

        view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));

        ObjectRequest req = new ObjectRequest<>(ApiUrls.deleteCommentUrl, RequestMethod.POST, String.class);
        req.add("comment_id", commentId);

        request(0, req, new MsgCallback<PayOrder>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<PayOrder>> result) {
                super.onSuccess(what, result);
                if (view == null) {
                    return;
                }
                if (result.content.code == 200) {
                    view.onCommentRemoved(position);
                } else if (!TextUtils.isEmpty(result.content.msg)) {
                    view.showToast(result.content.msg);
                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<PayOrder>> result) {
                super.onFailure(what, result);
                if (view != null) {
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    // This closes the submit dialog opened before the request.
                    view.dismissDialog();
                }
            }
        });
    }
}
