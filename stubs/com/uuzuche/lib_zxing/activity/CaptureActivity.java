// Stand-in for lib_zxing's CaptureActivity (com.uuzuche.lib_zxing, not served here): the real one scans a QR
// code with the camera; there is no camera here, so it finishes at once without a result (RESULT_CANCELED).
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
