/*
 * Fetches the tag list for one fame id and passes it to DiamondFragment.showTags. An id of 0 sends
 * no request at all. Only a response with code 200 reaches the view. Other codes and transport
 * failures give the user no feedback.
 */
package com.brametra.magic_star.ui.follower.presenter;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.TagModel;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.ui.follower.fragment.DiamondFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class DiamondPresenter extends AbsPresenter<DiamondFragment> {


    public void loadTags(int fameId) {
        // A fameId of 0 is taken to mean no fame is selected. No request is made and the view
        // keeps whatever tags it already shows.
        if(fameId == 0){
            return;
        }

        ListRequest<TagModel> xListRequest = new ListRequest<TagModel>(ApiUrls.fameTagsUrl, RequestMethod.POST,TagModel.class);
        xListRequest.add("fame_id", fameId);
        request(0, xListRequest, new MsgCallback<List<TagModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<TagModel>>> result) {
                super.onSuccess(what, result);

                if(view == null){
                    return;
                }
                // If the code is not 200, the tags are left as they are and no toast appears,
                // unlike the other presenters here.
                if(result.content.code == 200){
                    view.showTags(result.content.data);
                }

            }

            // Only the base handling runs, so a failed request leaves the view unchanged.
            @Override
            protected void onFailure(int what, Result<BaseMsg<List<TagModel>>> result) {
                super.onFailure(what, result);
            }
        });
    }

}
