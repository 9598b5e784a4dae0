/*
 * Stores question results and score values in shared preferences via SpUtils. saveScore() writes a
 * QuestionDataModel as a fastjson string, and loadScore() reads it back for getUserPrice() and
 * needsTest(). getDisplayScore() shows the saved price when it is positive and otherwise a random
 * score that is made once and then persisted. A separate key keeps the count of answered
 * questions.
 */
package com.brametra.magic_star.ui.ranks.extras;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.model.QuestionDataModel;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.utils.NumberUtils;
import com.brametra.magic_star.utils.SpUtils;

public class ScoreStore {
	/**
	 * A null model leaves any earlier saved score in place rather than erasing it.
	 */
	public static void saveScore(QuestionDataModel model) {
		if (model == null) {
			return;
		}
		SpUtils.put("SP_HIIONE_DEVICE_SCORE", JSONObject.toJSONString(model));
	}

	/**
	 * 保存答题数量
	 */
	public static void saveDoneCount(int count) {
		SpUtils.put("SP_HIIONE_DEVICE_DONE_QUESTION", count);
	}

	/**
	 * 获取答题数量
	 */
	public static int getDoneCount() {
		// The stored value is cast to int, so this key must hold an int or the cast throws.
		return (int) SpUtils.get("SP_HIIONE_DEVICE_DONE_QUESTION", 0);
	}

	/**
	 * Returns null when nothing has been saved, which callers read as no test taken.
	 */
	private static QuestionDataModel loadScore() {
		String result = (String) SpUtils.get("SP_HIIONE_DEVICE_SCORE", "");
		if (TextUtils.isEmpty(result)) {
			return null;
		} else {
			QuestionDataModel questionDataModels = JSONObject.parseObject(result, QuestionDataModel.class);
			return questionDataModels;
		}
	}

	/**
	 * 获取用户分值
	 */
	public static double getUserPrice() {
		QuestionDataModel model = loadScore();
		if (model != null) {
			return model.getUser_price();
		}
		// The float literal widens to double, so a missing score reads as 0.0.
		return 0.0f;
	}

	/**
	 * 获取用户分值，如果还没答题，显示随机数
	 */
	public static String getDisplayScore() {
		double score = getUserPrice();
		// A saved price of zero or less is handled the same as no saved score.
		if (score > 0) {
			return NumberUtils.formatNumberNoGrouping(score);
		} else {
			return getRandomScore();
		}
	}

	public static String getRandomScore() {
		String score = (String) SpUtils.get("SP_HIIONE_DEVICE_RANDOM_SCORE", "");
		if (TextUtils.isEmpty(score)) {
			// Math.random() is in [0, 1), so the result runs from 7000 to 49999; for example 0.5
			// gives 7000 + 21500 = 28500.
			score = String.valueOf((int) (7000 + Math.random() * 43000));
			// Persisting the value keeps the same random score across calls and app restarts.
			SpUtils.put("SP_HIIONE_DEVICE_RANDOM_SCORE", score);
		}
		return score;
	}

	/**
	 * 是否需要重新测试
	 */
	public static boolean needsTest() {
		User cacheUser = UserManager.getInstance().getUser();
		if (cacheUser != null) {
			// A cached user whose fame type is 10 is never asked to retest, whatever the saved
			// score says.
			if (cacheUser.getFame_type() == 10) {
				return false;
			}
		}
		QuestionDataModel model = loadScore();
		// Without a saved score this returns false, so a retest is never required before a first
		// result exists.
		if (model == null) {
			return false;
		}
		return model.checkNeedTest();
	}
}
