package com.brametra.magic_star.ui.main.presenters;

import android.text.TextUtils;

import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.base.mvp.AbsPresenter;
import com.brametra.magic_star.twophase.model.DevicePhone;
import com.brametra.magic_star.twophase.ui.login.session.InitConfigStore;
import com.brametra.magic_star.ui.main.activity.MainActivity;
import com.brametra.magic_star.utils.display.DeviceIds;

public class MainPresenter extends AbsPresenter<MainActivity> {

    /**
     * Stores IMEI and IMSI in the saved DevicePhone once at least one is non-empty, so the other
     * may be stored empty. Any exception is swallowed, leaving the stored values unchanged.
     */
    public void saveDeviceInfo() {
        try {
            String imsi = DeviceIds.getImsi(MyApplication.getAppContext());
            String imei = DeviceIds.getImei(MyApplication.getAppContext());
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
