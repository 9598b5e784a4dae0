package com.brametra.magic_star.model;

/**
 * One quick-deal option of the settings list: a FastDealType and its title.
 */
public class FastDeal {
    private int type;
    private String content;

    public FastDeal() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
