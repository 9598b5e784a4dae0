package com.brametra.magic_star.model.rank;

/**
 * A fame shown on a net rank item.
 */
public class NetFame {
    private String logo;

    public NetFame() {
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }
}
