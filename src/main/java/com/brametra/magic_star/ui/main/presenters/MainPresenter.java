/*
 * Startup work for the main activity: fetches the app init config into InitConfigStore and records
 * the device's IMEI and IMSI in the stored DevicePhone. Neither method touches the view, and
 * neither reports errors to the user.
 */
package com.brametra.magic_star.ui.main.presenters;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.net.callback.MsgCallback;
import com.brametra.magic_star.net.model.BaseMsg;
import com.brametra.magic_star.net.model.Result;
import com.brametra.magic_star.net.request.ObjectRequest;
import com.brametra.magic_star.twophase.model.DevicePhone;
import com.brametra.magic_star.twophase.model.config.InitConfig;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.brametra.magic_star.ui.main.activity.MainActivity;
import com.brametra.magic_star.utils.display.DeviceIds;
import com.yanzhenjie.nohttp.RequestMethod;

public class MainPresenter extends AbsPresenter<MainActivity> {

    /**
     * Asks for the app's switches and payment channels and saves them in InitConfigStore, where
     * the wallet and detail screens read them. Any other answer leaves the saved config as it was.
     */
    public void loadInitConfig() {
        // No params are added, so this request does not depend on a logged-in user.
        ObjectRequest<InitConfig> request = new ObjectRequest<>(ApiUrls.appInitUrl, RequestMethod.POST, InitConfig.class);
        request(0, request, new MsgCallback<InitConfig>() {
            @Override
            protected void onSuccess(int what, Result<BaseMsg<InitConfig>> result) {
                super.onSuccess(what, result);
                if (result.content.code == 200) {
                    InitConfigStore.getInstance().saveInitConfig(result.content.data);
                }
            }
        });
    }

    /**
     * Reads both ids and writes them into the DevicePhone held by InitConfigStore, then saves it
     * back through saveDevicePhone.
     */
    public void saveDeviceInfo() {
        try {
            String imsi = DeviceIds.getImsi(MyApplication.getAppContext());
            String imei = DeviceIds.getImei(MyApplication.getAppContext());
            // One non-empty id is enough to save. The other field is still overwritten, so an
            // empty imsi with a set imei stores the empty imsi. With both ids empty, the stored
            // DevicePhone is left unchanged.
            if(!TextUtils.isEmpty(imei) || !TextUtils.isEmpty(imsi)) {
                DevicePhone devicePhone = InitConfigStore.getInstance().getDevicePhone();
                devicePhone.setIemi(imei);
                devicePhone.setIesi(imsi);
                InitConfigStore.getInstance().saveDevicePhone(devicePhone);
            }
        } catch (Exception e) {
            // device ids are optional; failures are ignored
        }
    }
}
