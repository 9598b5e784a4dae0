package com.brametra.magic_star.model;

import java.util.List;

/**
 * The user's coin capitals as listed in the wallet.
 */
public class CapitalData {
    private List<Capital> capitals;

    public CapitalData() {
    }

    public List<Capital> getCapitals() {
        return capitals;
    }

    public void setCapitals(List<Capital> capitals) {
        this.capitals = capitals;
    }
}
