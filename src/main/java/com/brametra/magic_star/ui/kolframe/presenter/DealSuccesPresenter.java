/*
 * Fetches a list of KolFameModel entries for a fame id from the fame tag relations endpoint and
 * hands the list to the fragment. Only a reply with code 200 reaches the view; other codes and
 * network failures are dropped without a message.
 */
package com.brametra.magic_star.ui.kolframe.presenter;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.KolFameModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.ui.kolframe.fragment.DealSuccesFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class DealSuccesPresenter extends AbsPresenter<DealSuccesFragment> {

    /**
     * Posts fame_id and limit, with limit passed through unchanged as the page size the server
     * should return; the reply arrives later on the callback, not as a return value.
     */
    public void loadFameList(final int fameId, int limit) {
        ListRequest<KolFameModel> request = new ListRequest<>(ApiUrls.fameTagRelationsUrl,
                RequestMethod.POST, KolFameModel.class);
        request.add("fame_id", fameId);
        request.add("limit", limit);
        request(0, request, new MsgCallback<List<KolFameModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<KolFameModel>>> result) {
                super.onSuccess(what, result);
                // The fragment may have been detached while the request was in flight, so the
                // callback stops here instead of touching a missing view.
                if (view == null) {
                    return;
                }

                if (result.content.code == 200) {
                    view.setKolList(result.content.data);
                }
            }
        });
    }
}
