/*
 * Loads the two option lists for the interest-selection screen and hands each to the attached
 * SelectInterestFragment. Each load shows a loading indicator, then sends a POST through the
 * shared request helper with request id 0. On code 200 it forwards the data; on any other code it
 * shows the server message. onFinish hides the indicator again. Platform results are also saved to
 * InitConfigStore before display. Every callback checks the view first, because it can be detached
 * while a request is still in flight.
 */
package com.brametra.magic_star.twophase.ui.login.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.twophase.model.ClassifyModel;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.ui.login.fragment.SelectInterestFragment;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.List;
import java.util.Random;

public class SelectInterestPresenter extends AbsPresenter<SelectInterestFragment> {
    private int[] borderDrawables = new int[]{R.drawable.circle_red_border,R.drawable.circle_lan_border ,R.drawable.circle_qing_border,
            R.drawable.circle_zi_border};
    private int[] circleDrawables = new int[]{R.drawable.circle_red,R.drawable.circle_lan,R.drawable.circle_qing,
            R.drawable.circle_zi};
    private int[] colors = new int[]{R.color.color_ea4b67,R.color.color_2C77E7 ,R.color.color_0EA8AB,R.color.color_961FCA};
    private Random random = new Random();

    public void loadPlatforms() {
        view.showDefaultLoading();
        // ListRequest is given the element class so the response can be parsed into a List of
        // PlatFromModel.
        ListRequest request = new ListRequest(ApiUrls.platformListUrl, RequestMethod.POST, PlatFromModel.class);
        // The network is tried first, and the cached response is read only when the network
        // request fails.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, request, new MsgCallback<List<PlatFromModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<PlatFromModel>>> result) {
                super.onSuccess(what, result);

                // Without this check, a response that arrives after the fragment detaches would
                // dereference a null view.
                if (null == view)
                    return;

                // Only code 200 counts as success; any other code falls through to the message
                // branch below.
                if (result.content.code == 200) {
                    //缓存下显示
                    InitConfigStore.getInstance().savePlatforms(result.content.data);
                    if (null != view) {
                        ((SelectInterestFragment) view).loadPlatforms(result.content.data);
                    }
                } else {
                    // An empty or missing server message produces no toast, so the screen stays
                    // silent for that response.
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        ((SelectInterestFragment) view).showToast(result.content.msg);
                    }
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    ((SelectInterestFragment) view).dismissLoading();
                }
            }
        });
    }

    public void loadClassifies() {
        view.showDefaultLoading();
        ListRequest request = new ListRequest(ApiUrls.classifyShowUrl, RequestMethod.POST, ClassifyModel.class);
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        // root_only=1 is sent with the POST body.
        request.add("root_only", 1);
        request(0, request, new MsgCallback<List<ClassifyModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<ClassifyModel>>> result) {
                super.onSuccess(what, result);

                if (null == view)
                    return;

                if (result.content.code == 200) {
                    ((SelectInterestFragment) view).loadClassifies(result.content.data);

                } else {
                    if (!TextUtils.isEmpty(result.content.msg)) {
                        ((SelectInterestFragment) view).showToast(result.content.msg);
                    }

                }
            }

            @Override
            protected void onFailure(int what, Result<BaseMsg<List<ClassifyModel>>> result) {
                super.onFailure(what, result);

                if (view != null) {
                    ((SelectInterestFragment) view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }

            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (view != null) {
                    ((SelectInterestFragment) view).dismissLoading();
                }
            }
        });
    }
}
