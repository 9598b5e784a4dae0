/*
 * Supplies the share screen with randomly picked content and keeps the cached user current.
 * createTags() draws five personality tags and createFutures() draws one prediction for each
 * future period, both from string arrays in the app resources, using one shared Random.
 * refreshUser() posts to the user-info endpoint and, on a 200 reply, replaces the user held by
 * UserManager and notifies the view.
 */
package com.brametra.magic_star.ui.question.presenter;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.SlaveShareModel;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.question.fragment.SlaveShareFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SlaveSharePresenter extends AbsPresenter<SlaveShareFragment> {
	/**
	 * One Random instance is kept so repeated calls keep drawing from the same sequence instead of
	 * seeding a new generator each time.
	 */
	private Random random;
	/**
	 * String resource ids for the period labels; their count and order set how many futures are
	 * built and in what order.
	 */
	private int[] futureTitleIds;

	public SlaveSharePresenter() {
		random = new Random();
		futureTitleIds = new int[]{
				R.string.three_year_later,
				R.string.five_year_later,
				R.string.ten_year_later
		};
	}

	/**
	 * Builds a fresh random list on each call, so two calls can return different content.
	 */
	public List<SlaveShareModel> getFutures() {
		return createFutures();
	}

	public List<TagModel> createTags() {
		String[] presonTags = MyApplication.getAppContext().getResources().getStringArray(R.array.presonTags);
		List<TagModel> tagModels = new ArrayList<>();
		// Each of the five picks is independent, so the same tag may appear more than once.
		for (int i = 0; i < 5; i++) {
			TagModel tagModel = new TagModel();
			tagModel.setTag_name(presonTags[random.nextInt(presonTags.length)]);
			tagModels.add(tagModel);
		}
		return tagModels;
	}

	public List<SlaveShareModel> createFutures() {
		String[] presonFutures = MyApplication.getAppContext().getResources().getStringArray(R.array.presonFutures);
		List<SlaveShareModel> futureModels = new ArrayList<>();
		// One model per entry in futureTitleIds, so three models in the order three, five and ten
		// years later.
		for (int i = 0; i < futureTitleIds.length; i++) {
			SlaveShareModel slaveShareModel = new SlaveShareModel();
			// The content is picked at random, but the label is bound to the index, so each period
			// label appears exactly once.
			slaveShareModel.setContent(presonFutures[random.nextInt(presonFutures.length)]);
			slaveShareModel.setTag(MyApplication.getAppContext().getString(futureTitleIds[i]));
			futureModels.add(slaveShareModel);
		}
		return futureModels;
	}

	/**
	 * With no cached user this does nothing and sends no request.
	 */
	public void refreshUser() {
		User user = getUser();
		if (user == null) {
			return;
		}
		ObjectRequest objectRequest = new ObjectRequest<User>(ApiUrls.userInfoUrl, RequestMethod.POST, User.class);
		objectRequest.addParam("userid", user.getId());
		request(0, objectRequest, new MsgCallback<User>() {
			@Override
			protected void onSuccess(int what, Result<BaseMsg<User>> result) {
				super.onSuccess(what, result);
				BaseMsg<User> baseMsg = result.content;
				if (baseMsg.code == 200) {
					User user = baseMsg.data;
					// The cache is updated even when the view has been detached; only the view
					// callback is skipped.
					UserManager.getInstance().setUser(user);
					if (view != null) {
						view.unregisterTransitionListener();
					}
				}
			}
		});
	}
}
