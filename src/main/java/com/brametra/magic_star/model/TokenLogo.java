/*
 * Pairs a cache key with the local file path where the matching token logo is stored; a plain
 * holder with no logic.
 */
package com.brametra.magic_star.model;

public class TokenLogo {

    /** 缓存brifKey */
    private String brifKey;
    /** 缓存的本地路径*/
    private String localPath;

    public String getBrifKey() {
        return brifKey;
    }

    public void setBrifKey(String brifKey) {
        this.brifKey = brifKey;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
