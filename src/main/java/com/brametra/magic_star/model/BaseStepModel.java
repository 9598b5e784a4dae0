/*
 * Holds the raw cert_step text, which subclasses read directly and turn into a number through
 * getStep.
 */
package com.brametra.magic_star.model;

public abstract class BaseStepModel
{
    protected String cert_step;

    public String getCert_step() {
        return cert_step;
    }

    public void setCert_step(String cert_step) {
        this.cert_step = cert_step;
    }

    public abstract int getStep();
}
