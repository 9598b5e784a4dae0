/*
 * Application entry point with multidex support that sets up shared libraries once per process. It
 * keeps static handles to itself and its context, then initializes navigation, networking, QR
 * scanning, file storage, page tracking and the user session. It also stores the login token in
 * preferences, and forces font scale to 1 whenever resources are read.
 */
package com.brametra.magic_star;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.multidex.MultiDexApplication;

import com.brametra.magic_star.api.DirPaths;
import com.brametra.magic_star.twophase.ui.login.session.UserSession;
import com.brametra.magic_star.utils.SpUtils;
import com.brametra.magic_star.utils.file.FileUtils;
import com.brametra.magic_star.utils.tracker.PageTracker;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.URLConnectionNetworkExecutor;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;
import com.yanzhenjie.nohttp.ssl.SSLUtils;
import com.yanzhenjie.nohttp.ssl.TLSSocketFactory;

import debug.log.Logger;
import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class MyApplication extends MultiDexApplication {

    /**
     * Both statics are null until onCreate runs.
     */
    private static MyApplication instance;
    private static Context appContext;

    static {
        // Glide keeps its request under its own tag id, so the adapters' setTag on loaded views stays theirs
        com.bumptech.glide.request.target.ViewTarget.setTagId(R.id.glide_tag);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Must be set before initNetwork, which builds its configuration from appContext.
        appContext = getApplicationContext();
        initDefaults();
        initNetwork();
        initFragmentation();
        ZXingLibrary.initDisplayOpinion(this);
        FileUtils.init(this, DirPaths.AppDirs.appDir);
        PageTracker.getInstance().init(this);
        UserSession.getInstance().logLeftTime();
        com.hw.ycshareelement.YcShareElement.enableContentTransition(this);//初始化
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }


    public void saveToken(String token) {
        // Persists under the key "token" through SpUtils, so it survives restarts.
        SpUtils.put("token", token);
    }

    public String getToken() {
        // Falls back to an empty string when no token has been saved.
        String token = (String) SpUtils.get("token", "");
        return token;
    }

    private void initDefaults() {

    }

    private void initFragmentation() {
        // Debug is off, so exceptions Fragmentation hands to this handler are only logged, not
        // raised.
        Fragmentation.builder().stackViewMode(0).debug(false).handleException(new ExceptionHandler() {
            @Override
            public void onException(Exception e) {
                Logger.error(e);
            }
        }).install();
    }

    private void initNetwork() {
        com.yanzhenjie.nohttp.Logger.setDebug(false);
        // Timeouts are 30 s to connect and 50 s to read, with 2 retries. The response cache and
        // cookies are kept in a database.
        NoHttp.initialize(InitializationConfig.newBuilder(appContext)
                .connectionTimeout(30000)
                .readTimeout(50000)
                .cacheStore(new DBCacheStore(appContext).setEnable(true))
                .cookieStore(new DBCookieStore(appContext).setEnable(true))
                .networkExecutor(new URLConnectionNetworkExecutor())
                .sslSocketFactory(SSLUtils.fixSSLLowerThanLollipop(new TLSSocketFactory()))
                .retry(2).build());
    }
    //禁止 app 字体大小跟随系统字体大小调节变化
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();    //防止第三方、更改系统字体影响
        // Resets only when the scale differs. For example, a system font scale of 1.3 becomes 1,
        // so sp-sized text renders at its default size.
        if (resources != null && resources.getConfiguration().fontScale != 1) {    //非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
