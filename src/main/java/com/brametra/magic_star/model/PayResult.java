/*
 * Collects the resultStatus, result and memo entries from a raw string map, and reports success by
 * comparing the status text.
 */
package com.brametra.magic_star.model;

import android.text.TextUtils;

import java.util.Map;

public class PayResult {
    private String resultStatus;
    private String memo;
    private String result;

    /**
     * A null map leaves all three fields null. Keys other than the three names are ignored, and a
     * missing key leaves its field null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }

        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }

    /**
     * Returns true only when resultStatus is exactly "9000". A null status or any other text gives
     * false.
     */
    public boolean checkSuccess() {
        if (TextUtils.equals(resultStatus, "9000")) {
            return true;
        }
        return false;
    }
}
