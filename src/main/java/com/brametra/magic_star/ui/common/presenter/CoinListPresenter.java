/*
 * Fetches the coin list for one coin from the market-by-coin endpoint and passes it to the
 * CoinListFragment view. loadCoins builds a POST list request carrying a "coin" parameter and
 * sends it through the presenter's request helper with what code 0. Only a response whose content
 * code is 200 reaches view.setCoins.
 */
package com.brametra.magic_star.ui.common.presenter;

import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.Coin;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ListRequest;
import com.brametra.magic_star.ui.common.CoinListFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

public class CoinListPresenter extends AbsPresenter<CoinListFragment>{

    public void loadCoins(final String coin){
        ListRequest<Coin> request = new ListRequest<>(ApiUrls.marketByCoinUrl, RequestMethod.POST,Coin.class);
        request.addParam("coin",coin);
        request(0, request, new MsgCallback<List<Coin>>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<List<Coin>>> result) {
                super.onSuccess(what, result);
                // The base callback's onSuccess always runs first; any other content code leaves
                // the view unchanged.
                if(result.content.code==200){
                    view.setCoins(result.content.data);
                }
            }
        });
    }
}
