/*
 * Requests pages of ranking data and the details of one application, then passes the results to
 * the attached ShenNewListFragment. loadFamesPage and loadRegionPage send the same parameters
 * (type, an optional userid, region, page and limit) to two different endpoints. When the response
 * code is 200, the data goes to view.onDataLoaded together with the caller's refresh and append
 * flags; for any other code, the server message is shown as a toast. applyProject fetches one
 * application by id and hands it to view.bindHeader. Each callback checks view for null first,
 * because responses arrive after the calling method has returned.
 */
package com.brametra.magic_star.ui.ranks.presenter;

import debug.log.Logger;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.ProjModel;
import com.brametra.magic_star.model.ShenData;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.ranks.fragment.ShenNewListFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

public class ShenNewListPresenter extends BaseStarPresenter<ShenNewListFragment> {

    private int pageSize = 10;


    /**
     * refresh and append are passed to the view unchanged. The limit sent comes from
     * view.getPageSize(), so the view must be attached when this is called.
     */
    public void loadFamesPage(final int page,final String region, final boolean refresh , final boolean append){
        Logger.d("start get page is %s %s %s",page,refresh,append);
        // A null user means no one is logged in; the request is still sent, just without a userid
        // parameter.
        final User user = getUser();
        ObjectRequest<ShenData> request = new ObjectRequest<>(ApiUrls.rankListUrl, RequestMethod.POST, ShenData.class);
        request.addParam("type","fames");
        if(user!=null){
            request.add("userid",user.getId());
        }
        request.addParam("region",region);
        request.add("page", page);
        request.add("limit", view.getPageSize());
        // fall back to the cached response when the network request fails
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0, request, new MsgCallback<ShenData>() {
            @Override
            protected void onSuccess(int i, Result<BaseMsg<ShenData>> result) {
                super.onSuccess(i, result);
                if(view == null)
                    return;
                // When the code is not 200 and msg is empty, nothing happens here: the view
                // receives no data and no toast, and only onFinish resets the refresh state.
                if(result.content.code == 200){
                    view.onDataLoaded(result.content.data,refresh,append);
                }
                else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }

            }
            @Override
            protected void onFailure(int i, Result<BaseMsg<ShenData>> result) {
                // Any transport failure shows the same generic request_fail string, whatever the
                // cause.
                super.onFailure(i, result);
                if(view!=null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                // The refresh indicator is reset here rather than in onSuccess or onFailure, so it
                // is also cleared when the code is not 200 or msg is empty.
                super.onFinish(what);
                if(view!= null)
                    view.updateRefreshState();
            }
        });
    }


    /**
     * Sends the same parameters as loadFamesPage, including type "fames", but to diamondListUrl
     * and without the cache fallback; the results and flags reach the view in the same way.
     */
    public void loadRegionPage(final int page,final String region, final boolean refresh , final boolean append){
        Logger.d("start get page is %s %s %s",page,refresh,append);
        final User user = getUser();
        ObjectRequest<ShenData> request = new ObjectRequest<>(ApiUrls.diamondListUrl, RequestMethod.POST, ShenData.class);
        request.addParam("type","fames");
        if(user!=null){
            request.add("userid",user.getId());
        }
        request.addParam("region",region);
        request.add("page", page);
        request.add("limit", view.getPageSize());
        request(0, request, new MsgCallback<ShenData>() {
            @Override
            protected void onSuccess(int i, Result<BaseMsg<ShenData>> result) {
                super.onSuccess(i, result);
                if(view == null)
                    return;
                if(result.content.code == 200){
                    view.onDataLoaded(result.content.data,refresh,append);
                }
                else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }

            }
            @Override
            protected void onFailure(int i, Result<BaseMsg<ShenData>> result) {
                super.onFailure(i, result);
                if(view!=null){
                    view.showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }

            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if(view!= null)
                    view.updateRefreshState();
            }
        });
    }


    public void applyProject(final int applyId,String region){
        // With no logged-in user, this returns without sending anything and without telling the
        // view.
        User user = getUser();
        if(user==null)
            return;
        ObjectRequest<ProjModel> request = new ObjectRequest<>(ApiUrls.fameInfoUrl, RequestMethod.POST, ProjModel.class);
        request.add("apply_id", applyId);
        request.add("userid",user.getId());
        request.addParam("region",region);
        // This callback overrides neither onFailure nor onFinish, so a failed request shows no
        // toast from this class.
        request(0, request, new MsgCallback<ProjModel>() {
            @Override
            protected void onSuccess(int i, Result<BaseMsg<ProjModel>> result) {
                super.onSuccess(i, result);
                if(view == null)
                    return;
                if(result.content.code == 200){
                    // Writes the requested applyId into the returned model before binding, so the
                    // header always carries the id the caller asked for.
                    result.content.data.setId(applyId);
                    view.bindHeader(result.content.data);
                }
                else if(!TextUtils.isEmpty(result.content.msg)){
                    view.showToast(result.content.msg);
                }

            }
        });
    }

    @Override
    public void onLikeStateChanged(boolean isLike) {
        // Unlike the request callbacks, this does not check view for null, so it must only be
        // called while the view is attached.
        view.loadNextPage();
    }


    @Override
    public int getObjType() {
        return 1;
    }
}
