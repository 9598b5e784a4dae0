/*
 * Singleton that caches startup data stored as fastjson text in shared preferences: the init
 * config, the platform list and a device description. The config and platforms are parsed on first
 * read and kept in memory, and saves write to storage. Device info is built from the device when
 * nothing is stored, and its network and language values are set fresh on each call.
 */
package com.brametra.magic_star.twophase.ui.login.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.twophase.model.DevicePhone;
import com.brametra.magic_star.twophase.model.PlatFromModel;
import com.brametra.magic_star.twophase.model.config.InitConfig;
import com.brametra.magic_star.utils.DeviceUtils;
import com.brametra.magic_star.utils.SpUtils;
import com.brametra.magic_star.utils.display.DensityUtils;
import com.brametra.magic_star.utils.display.DeviceIds;
import com.brametra.magic_star.utils.display.NetworkStateHandler;

import java.util.List;

public class InitConfigStore {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile InitConfigStore instance;
    private InitConfig initConfig;
    private List<PlatFromModel> platforms;

    private InitConfigStore() {

    }

    public static InitConfigStore getInstance() {
        if (instance == null) {
            synchronized (InitConfigStore.class) {
                // Checking again inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new InitConfigStore();
                }
            }
        }
        return instance;
    }

    public InitConfig getInitConfig() {
        if (initConfig != null) {
            return initConfig;
        }
        String userString = (String) SpUtils.get("SP_HIIONE_INIT_CONFIG_INFO", "");
        // An empty entry leaves the cache null, so every later call reads storage again until a
        // config is saved.
        if (TextUtils.isEmpty(userString)) {
            initConfig = null;
        } else {
            initConfig = JSON.parseObject(userString, InitConfig.class);
        }
        return initConfig;
    }

    public void saveInitConfig(InitConfig initConfig) {
        // A null argument is ignored, which keeps both the cache and the stored copy.
        if (initConfig == null) {
            return;
        }
        this.initConfig = initConfig;
        SpUtils.put("SP_HIIONE_INIT_CONFIG_INFO", JSON.toJSONString(initConfig));
    }

    public DevicePhone getDevicePhone() {
        String devicePhoneString = (String) SpUtils.get("SP_HIIONE_INIT_PHONE_INFO", "");
        DevicePhone devicePhone;
        // Stored device info is reused as it is, so fields such as uuid and screen keep their
        // first recorded values.
        if (!TextUtils.isEmpty(devicePhoneString)) {
            devicePhone = JSON.parseObject(devicePhoneString, DevicePhone.class);
        } else {
            devicePhone = null;
        }
        if (devicePhone == null) {
            devicePhone = new DevicePhone();
            devicePhone.setUuid(DeviceUtils.getUuid(MyApplication.getAppContext()));
            devicePhone.setModel(DeviceIds.getModel());
            devicePhone.setVendor(DeviceIds.getVendor());
            devicePhone.setOsname("Android");
            devicePhone.setOsversion(DeviceIds.getOsVersion());
            // Width and height are joined as text: 1080 and 1920 give "1080 x 1920".
            devicePhone.setScreen(String.format("%s x %s", DensityUtils.getScreenWidth(), DensityUtils.getScreenHeight()));
            devicePhone.setDpi(String.valueOf(DensityUtils.getDensityDpi(MyApplication.getAppContext())));
        }
        // Network state and language are refreshed on every call
        devicePhone.setNetworkinfo(NetworkStateHandler.getNetworkInfo(MyApplication.getAppContext()));
        devicePhone.setLanguage(DeviceIds.getLanguage());
        return devicePhone;
    }

    public void saveDevicePhone(DevicePhone devicePhone) {
        if (devicePhone == null) {
            return;
        }
        // Only storage is written, because getDevicePhone keeps no in-memory copy.
        SpUtils.put("SP_HIIONE_INIT_PHONE_INFO", JSON.toJSONString(devicePhone));
    }

    public void savePlatforms(List<PlatFromModel> platforms) {
        if (platforms == null) {
            return;
        }
        // The cache is cleared rather than set, so the next getPlatforms call parses the saved
        // JSON again.
        this.platforms = null;
        SpUtils.put("SP_HIIONE_INIT_PLATFORM_INFO", JSON.toJSONString(platforms));
    }

    public List<PlatFromModel> getPlatforms() {
        if (platforms != null) {
            return platforms;
        }
        String userString = (String) SpUtils.get("SP_HIIONE_INIT_PLATFORM_INFO", "");
        // With nothing stored this returns null, not an empty list.
        if (TextUtils.isEmpty(userString)) {
            return platforms;
        } else {
            platforms = JSON.parseArray(userString, PlatFromModel.class);
        }
        return platforms;
    }

}
