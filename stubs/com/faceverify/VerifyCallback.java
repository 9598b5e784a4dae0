// Stand-in for the face-verification SDK's VerifyCallback (com.faceverify, not served here): the outcome of one
// verification - whether it ran, whether the face passed, and a result code.
package com.faceverify;

public interface VerifyCallback {

    void onVerifyResult(boolean pass, boolean passed, int code);
}
