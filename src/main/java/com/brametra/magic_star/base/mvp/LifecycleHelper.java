/*
 * Keeps the context given to the factory method. The pause, resume and destroy hooks that the
 * activities call have empty bodies.
 */
package com.brametra.magic_star.base.mvp;

import android.content.Context;

/**
 * 辅助类，方便Activity/Fragment使用时期
 *
 */

public class LifecycleHelper {

    /*上下文*/
    private Context context;

    private LifecycleHelper(Context ctx) {
        this.context = ctx;
    }

    public static LifecycleHelper create(Context ctx) {
        return new LifecycleHelper(ctx);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {}

}
