/*
 * Lists the three quick-trade modes and saves the chosen one. buildDealTypes pairs each type code
 * with its label. saveFastDeal posts the user id, type and trade password, and on a 200 reply
 * writes the type onto the UserManager user and closes the page.
 */
package com.brametra.magic_star.ui.person.presenter;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.R;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.model.FastDeal;
import com.brametra.magic_star.model.User;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.ui.login.extras.UserManager;
import com.brametra.magic_star.ui.person.fragment.SetFastDealFragment;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

/**
 *  快速交易设置
 */

public class SetFastPresenter extends AbsPresenter<SetFastDealFragment> {
    /**
     * These are the type codes sent to the server. The array runs parallel to dealTitleIds, so
     * index i of both describes one option.
     */
    private int[] dealTypes = new int[]{1, 2, 3};
    private int[] dealTitleIds = new int[]{R.string.longin_once_deal_pwd, R.string.evey_deal_pwd, R.string.no_deal_pwd};

    /**
     * Returns the options in array order with codes 1, 2 and 3, with labels resolved through the
     * application context.
     */
    public List<FastDeal> buildDealTypes() {
        List<FastDeal> list = new ArrayList<FastDeal>();
        for (int i = 0; i < this.dealTypes.length; i++) {
            FastDeal deal = new FastDeal();
            deal.setType(this.dealTypes[i]);
            deal.setContent(MyApplication.getAppContext().getString(this.dealTitleIds[i]));
            list.add(deal);
        }
        return list;
    }


    // 设置快速交易
    public void saveFastDeal(final int dealType, String dealPwd) {
        // With no user, a not-logged-in toast is shown and neither the dialog nor the request is
        // started.
        User user = this.getUser();
        if (user == null) {
            this.view.showToast(MyApplication.getAppContext().getString(R.string.un_login));
            return;
        }
        this.view.showDialog(MyApplication.getAppContext().getString(R.string.submit_loading));
        ObjectRequest request = new ObjectRequest(ApiUrls.modifyDealTypeUrl, RequestMethod.POST, String.class);
        request.add( "userid", user.getId());
        // type is the code chosen from dealTypes, sent as a number, and dealpwd is sent as
        // entered.
        request.add("type", dealType);
        request.add( "dealpwd", dealPwd);
       this.request(0, request,new MsgCallback<String>() {
            public void onSuccess(int what, Result<BaseMsg<String>> result) {
                super.onSuccess(what, result);
                // The outcome is handled only while the view is attached. If it is gone, the
                // cached user is not updated either.
                if (SetFastPresenter.this.view != null) {
                    if (result.content.code == 200) {
                        // Type 1 also sets the local need-deal-password flag. Other types leave
                        // that flag as it was.
                        if (dealType == 1) {
                            User loginUser = UserManager.getInstance().getUser();
                            if (loginUser != null) {
                                loginUser.setDealType(dealType);
                                loginUser.setLocalNeedDealPwd(true);
                            }
                        }
                        // The type is written for every mode on the object returned by
                        // UserManager. No save call is made here.
                        User currentUser = UserManager.getInstance().getUser();
                        if (currentUser != null) {
                            currentUser.setDealType(dealType);
                        }
                        ((SetFastDealFragment) SetFastPresenter.this.view).closePage();
                    } else if (!TextUtils.isEmpty(result.content.msg)) {
                        ((SetFastDealFragment) SetFastPresenter.this.view).showToast(result.content.msg);
                    }
                }
            }

            // A transport failure shows request_fail and leaves the cached user unchanged.
            protected void onFailure(int what, Result<BaseMsg<String>> result) {
                super.onFailure(what, result);
                if (SetFastPresenter.this.view != null) {
                    ((SetFastDealFragment) SetFastPresenter.this.view).showToast(MyApplication.getAppContext().getString(R.string.request_fail));
                }
            }
            // Closes the dialog opened before the request once the call finishes.
            @Override
            public void onFinish(int what) {
                super.onFinish(what);
                if (SetFastPresenter.this.view != null) {
                    (( SetFastDealFragment) SetFastPresenter.this.view).dismissDialog();
                }
            }
        });
    }
}
