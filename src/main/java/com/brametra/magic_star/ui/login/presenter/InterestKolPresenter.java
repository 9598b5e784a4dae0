/*
 * Drives an interest-selection screen through two POST requests. The first fetches candidate
 * entries for the given classify and platform filters and gives the result to the fragment twice:
 * once as the preselected ids and once as the list contents. The second submits the chosen entries
 * and, on a 200 code, tells the fragment to finish the selection. Both calls show a loading
 * indicator before sending and dismiss it in onFinish. Each callback checks the view first,
 * because the view reference can be null by the time a response arrives.
 */
package com.brametra.magic_star.ui.login.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.SelFameModel;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.FameModel;
import com.brametra.magic_star.twophase.ui.login.fragment.InterestKolFragment;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;

import java.util.List;

public class InterestKolPresenter extends AbsPresenter<InterestKolFragment>{
    /**
     * Loads the candidate list; the two strings are sent unchanged as the classifys and platfroms
     * form fields.
     */
    public void loadInterestKols(String classifys,String platfroms){
        view.showDefaultLoading();
        ListRequest request = new ListRequest<>(ApiUrls.likeSearchUrl, RequestMethod.POST,SelFameModel.class);
        request.add("classifys",classifys);
        request.add("platfroms",platfroms);
        // Tries the network first and falls back to a cached response if the network fails, so the
        // list can still show earlier data when offline.
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);
        request(0,request,new MsgCallback<List<FameModel>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<FameModel>>> result) {
                super.onSuccess(what,result);
                if (view == null){
                    return;
                }
                // A 200 code means success. Any other code shows the server's msg, and nothing is
                // shown when that msg is empty.
                if (result.content.code == 200){
                    if (view != null) {
                        ((InterestKolFragment) view).addAllSelectedIds(result.content.data);
                        ((InterestKolFragment) view).setListData(result.content.data);
                    }
                }else if (!TextUtils.isEmpty(result.content.msg)){
                    ((InterestKolFragment) view).showToast(result.content.msg);
                }
            }
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Ends both the refresh state and the loading indicator, so a pull-to-refresh and
                // a first load are closed the same way.
                if (view!=null){
                    ((InterestKolFragment) view).refreshComplete();
                    ((InterestKolFragment) view).dismissLoading();
                }
            }
        });
    }

    /**
     * Sends the final selection, with fames carrying the chosen entries, and calls finishSelection
     * when the server accepts it.
     */
    public void submitInterestFames(String classifys,String platfroms,String fames){
        view.showDefaultLoading();
        ObjectRequest request = new ObjectRequest<>(ApiUrls.setLikeUrl, RequestMethod.POST,String.class);
        request.add("classifys",platfroms);
        request.add("platfroms",classifys);
        request.add("fames",fames);
        // Unlike the load request, no cache fallback is set here.
        request.setCacheMode(CacheMode.DEFAULT);
        request(0,request,new MsgCallback<List<String>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<String>>> result) {
                super.onSuccess(what,result);
                if (view == null){
                    return;
                }
                // Only a 200 code closes the selection; other codes leave the screen open and show
                // the server's msg if it has one.
                if (result.content.code == 200){
                    if (view != null) {
                        ((InterestKolFragment) view).finishSelection();
                    }
                }else if (!TextUtils.isEmpty(result.content.msg)){
                    ((InterestKolFragment) view).showToast(result.content.msg);
                }
            }
            @Override
            protected void onFailure(int what, Result<BaseMsg<List<String>>> result) {
                // A transport-level failure has no server message, so the generic request_fail
                // string is shown instead.
                super.onFailure(what,result);
                if (view!=null){
                    ((InterestKolFragment) view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                // Only the loading indicator is dismissed here, because submitting does not start
                // a refresh.
                if (view!=null){
                    ((InterestKolFragment) view).dismissLoading();
                }
            }
        });
    }

}
