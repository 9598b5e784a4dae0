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
import com.uuzuche.lib_zxing.activity.b;
import com.yanzhenjie.a.c.e;
import com.yanzhenjie.a.j;
import com.yanzhenjie.a.k;
import com.yanzhenjie.a.n;

import logging.log.Logger;
import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class MyApplication extends MultiDexApplication {

    /**
     * Both statics are null until onCreate runs.
     */
    private static MyApplication instance;
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // These must be set before initNetwork, which reads appContext, and before anything calls
        // the static getters.
        instance = this;
        appContext = getApplicationContext();
        initDefaults();
        initNetwork();
        initFragmentation();
        b.a(this);
        FileUtils.init(this, DirPaths.AppDirs.appDir);
        PageTracker.getInstance().init(this);
        UserSession.getInstance().logLeftTime();
        com.hw.ycshareelement.b.a(this);//初始化
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return appContext;
    }


    public void saveToken(String token) {
        SpUtils.put("token", token);
    }

    public String getToken() {
        // Returns an empty string when no token has been saved.
        String token = (String) SpUtils.get("token", "");
        return token;
    }

    private void initDefaults() {

    }

    private void initFragmentation() {
        // Fragment exceptions are logged and not rethrown.
        Fragmentation.builder().stackViewMode(0).debug(false).handleException(new ExceptionHandler() {
            @Override
            public void onException(Exception e) {
                Logger.error(e);
            }
        }).install();
    }

    private void initNetwork() {
        k.a(false);
        n.a(j.a(appContext)
                .a(30000)
                .b(50000)
                .a(new com.yanzhenjie.a.b.e(appContext).a(true))
                .a(new e(appContext).a(true))
                .a(new com.yanzhenjie.a.p())
                .a(com.yanzhenjie.a.h.b.a(new com.yanzhenjie.a.h.a_2()))
                .c(2).a());
    }
    //禁止 app 字体大小跟随系统字体大小调节变化
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();    //防止第三方、更改系统字体影响
        // The configuration is only updated when the scale differs, so the usual case skips
        // updateConfiguration on each call.
        if (resources != null && resources.getConfiguration().fontScale != 1) {    //非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
