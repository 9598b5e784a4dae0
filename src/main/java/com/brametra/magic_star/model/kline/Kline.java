/*
 * Holds chart data: a double named DSCCNY, a contract unit string and a list of Float arrays, each
 * exposed through a getter and setter that do no checks.
 */
package com.brametra.magic_star.model.kline;

import java.util.List;

public class Kline {
    private double DSCCNY;
    private String contractUnit;
    /**
     * The setter keeps the list reference it is given. Because the elements are boxed Float
     * arrays, entries can be null, and nothing here fixes their length or order.
     */
    private List<Float[]> data;

    public double getDSCCNY() {
        return DSCCNY;
    }

    public void setDSCCNY(double DSCCNY) {
        this.DSCCNY = DSCCNY;
    }

    public String getContractUnit() {
        return contractUnit;
    }

    public void setContractUnit(String contractUnit) {
        this.contractUnit = contractUnit;
    }

    public List<Float[]> getData() {
        return data;
    }

    public void setData(List<Float[]> data) {
        this.data = data;
    }
}
