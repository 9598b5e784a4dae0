/*
 * String step keys for project certification, from "one" through "three" to "done"; an instance
 * wraps one key in prjStep.
 */
package com.brametra.magic_star.model.enums;

public class CertStepType {
    public static final String PRJ_OEN = "one";
    public static final String PRJ_TWO = "two";
    public static final String PRJ_THREE = "three";
    // 说明认证已经完成了
    public static final String PRJ_DONE = "done";
    public final String prjStep;

    public CertStepType(String prjStep) {
        this.prjStep = prjStep;
    }

}
