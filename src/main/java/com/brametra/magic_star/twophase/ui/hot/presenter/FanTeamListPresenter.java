/*
 * Requests the fan teams for one fame id and passes them to FanTeamListFragment when the server
 * answers with code 200. Any other code or a failure leaves the view unchanged. onFinish always
 * removes the fragment's transition listener if the view is still attached.
 */
package com.brametra.magic_star.twophase.ui.hot.presenter;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.twophase.model.KolFanTeamModel;
import com.brametra.magic_star.twophase.ui.hot.fragment.FanTeamListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class FanTeamListPresenter extends AbsPresenter<FanTeamListFragment> {

    public void loadFanTeam(int fame_id) {
        ListRequest<KolFanTeamModel> teamRequest = new ListRequest<>(ApiUrls.fansTeamUrl, RequestMethod.POST, KolFanTeamModel.class);
        teamRequest.add("fame_id", fame_id);
        request(0, teamRequest, new MsgCallback<List<KolFanTeamModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<KolFanTeamModel>>> response) {
                super.onSuccess(what, response);
                // The fragment may have detached while the request was in flight, so a null view
                // ends the callback.
                if (view == null) {
                    return;
                }
                if (response.content.code == 200) {
                    view.updateTeams(response.content.data);
                }
            }

            @Override
            public void onFinish(int rspCode) {
                super.onFinish(rspCode);
                if (view != null) {
                    view.unregisterTransitionListener();
                }
            }
        });
    }
}
