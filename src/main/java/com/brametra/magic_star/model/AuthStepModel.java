/*
 * Adds two string fields to the step holder and turns cert_step into a step number.
 */
package com.brametra.magic_star.model;

public class AuthStepModel extends BaseStepModel
{
    private String idcardauth;
    private String biz_no;

    public String getIdcardauth() {
        return idcardauth;
    }

    public void setIdcardauth(String idcardauth) {
        this.idcardauth = idcardauth;
    }

    public String getBiz_no() {
        return biz_no;
    }

    public void setBiz_no(String biz_no) {
        this.biz_no = biz_no;
    }

    /**
     * Uses exact, case-sensitive matching: "one" gives 1, "two" and "done" both give 4, and any
     * other value gives 5. cert_step must not be null, because contentEquals throws
     * NullPointerException on a null argument.
     */
    @Override
    public int getStep() {
        if ("one".contentEquals(cert_step)) {
            return 1;
        }
        if ("two".contentEquals(cert_step)) {
            return 4;
        }
        if ("done".contentEquals(cert_step)) {
            return 4;
        }
        return 5;
    }
}
