// Stand-in for the face-verification SDK's FaceVerifier (com.faceverify, not served here): verification needs the
// vendor's camera liveness check and service, which don't exist here, so verify() always reports
// "not verified" (pass=false, passed=false, CODE_UNAVAILABLE) to the callback, on the main thread.
package com.faceverify;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class FaceVerifier {

    /** Result code: no verification service is available. */
    public static final int CODE_UNAVAILABLE = -1;

    private static FaceVerifier instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VerifyCallback callback;

    private FaceVerifier() {
    }

    public static synchronized FaceVerifier getInstance() {
        if (instance == null) {
            instance = new FaceVerifier();
        }
        return instance;
    }

    public void setCallback(VerifyCallback callback) {
        this.callback = callback;
    }

    public void verify(Activity activity, String idCard, String appId, Bundle extras) {
        final VerifyCallback target = callback;
        if (target == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                target.onVerifyResult(false, false, CODE_UNAVAILABLE);
            }
        });
    }
}
