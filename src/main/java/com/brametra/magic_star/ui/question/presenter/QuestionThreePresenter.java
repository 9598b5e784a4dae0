/*
 * Runs the question-three screen's two server calls and routes their results to the
 * QuestionThreeFragment view. loadQuestions() posts to the price endpoint, stores the returned
 * data through ScoreStore and then asks the view to check for sharing. submitPrice() posts a score
 * for the logged-in user, shows a loading dialog, broadcasts a MsgEvent on the default EventBus
 * when the server accepts it, and always dismisses the dialog in onFinish. Each callback returns
 * early when the view has been detached.
 */
package com.brametra.magic_star.ui.question.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.QuestionDataModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.model.event.MsgEvent;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.question.fragment.QuestionThreeFragment;
import com.brametra.magic_star.ui.ranks.extras.ScoreStore;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

public class QuestionThreePresenter extends AbsPresenter<QuestionThreeFragment> {

	public void loadQuestions() {
		User user = getUser();
		// The response body is parsed as a QuestionDataModel and arrives wrapped in BaseMsg inside
		// Result.
		ObjectRequest objectRequest = new ObjectRequest<QuestionDataModel>(ApiUrls.priceUrl, RequestMethod.POST, QuestionDataModel.class);
		// A guest user is not rejected here; the request is simply sent without a userid.
		if (user != null) {
			objectRequest.addParam("userid", user.getId());
		}
		request(0, objectRequest, new MsgCallback<QuestionDataModel>() {
			@Override
			protected void onSuccess(int what, Result<BaseMsg<QuestionDataModel>> result) {
				super.onSuccess(what, result);
				// The view can be detached while the request is in flight, so every use of it is
				// guarded.
				if (view == null) {
					return;
				}
				BaseMsg<QuestionDataModel> baseMsg = result.content;
				if (baseMsg.code == 200) {
					// The data is saved before checkAndGoShare(), so whatever that check reads
					// from ScoreStore already holds the new score.
					ScoreStore.saveScore(baseMsg.data);
					view.checkAndGoShare();
				} else {
					// A non-200 reply with an empty message produces no feedback at all.
					if (!TextUtils.isEmpty(baseMsg.msg)) {
						view.showToast(baseMsg.msg);
					}
				}

			}

		});
	}

	/**
	 * 提交分值请求
	 */
	public void submitPrice(String score) {
		User user = getUser();
		// Without a logged-in user the request is never built and no dialog is shown.
		if (user == null) {
			view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
			return;
		}
		// The dialog opened here is closed in onFinish, which is expected to run for both success
		// and failure.
		view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
		ObjectRequest objectRequest = new ObjectRequest<User>(ApiUrls.updatePriceUrl, RequestMethod.POST, User.class);
		objectRequest.addParam("userid", user.getId());
		objectRequest.putParam("price", score);
		request(0, objectRequest, new MsgCallback<User>() {
			@Override
			protected void onSuccess(int what, Result<BaseMsg<User>> result) {
				super.onSuccess(what, result);
				if (view == null) {
					return;
				}
				BaseMsg<User> baseMsg = result.content;
				if (baseMsg.code == 200) {
					// Other screens learn of the submitted score through this event; the empty
					// second argument carries no text.
					MsgEvent baseMsgEvent = new MsgEvent(39, "");
					EventBus.getDefault().post(baseMsgEvent);
					view.unregisterTransitionListener();
				}

			}

			// A failure shows a generic toast rather than any server message.
			@Override
			protected void onFailure(int what, Result<BaseMsg<User>> result) {
				super.onFailure(what, result);
				if (view == null) {
					return;
				}
				view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
			}

			// The super call runs first and the view check comes after it, so the base callback
			// finishes even when the view is gone.
			@Override
			public void onFinish(int what) {
				super.onFinish(what);
				if (view == null) {
					return;
				}
				view.dismissDialog();
			}
		});
	}


}
