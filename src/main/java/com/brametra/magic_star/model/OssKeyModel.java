/*
 * Holds the four STS credential strings with plain accessors. It parses the Expiration text into a
 * Date so that isExpire can compare it with the current time. The parsed date is cached on the
 * first isExpire call.
 */
package com.brametra.magic_star.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * api: 获取STS秘钥
 */
public class OssKeyModel {


    private String AccessKeySecret;

    public String getAccessKeySecret() {
        return this.AccessKeySecret;
    }

    public void setAccessKeySecret(String value) {
        this.AccessKeySecret = value;
    }

    private String AccessKeyId;

    public String getAccessKeyId() {
        return this.AccessKeyId;
    }

    public void setAccessKeyId(String value) {
        this.AccessKeyId = value;
    }


    private String Expiration;

    public String getExpiration() {
        return this.Expiration;
    }

    public void setExpiration(String value) {
        this.Expiration = value;
    }

    private String SecurityToken;

    public String getSecurityToken() {
        return this.SecurityToken;
    }

    public void setSecurityToken(String value) {
        this.SecurityToken = value;
    }

    /**
     * Expiration must be set before this is called, because replace is invoked on it directly. A
     * trailing "Z" is turned into " UTC" so the text has the space and zone that the pattern
     * expects. An unparseable value is logged and yields null.
     */
    public Date getExpireTime() {
        String tmp = Expiration.replace("Z", " UTC");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss Z");
        try {
            Date rst = (Date) sdf.parseObject(tmp);
            return rst;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Date expirDate;

    /**
     * The first call caches the parsed date, so a later setExpiration does not affect the result.
     * A date that cannot be parsed counts as expired, and so does a time equal to the present.
     */
    public boolean isExpire() {
        if (expirDate == null) {
            expirDate = getExpireTime();
        }
        if (expirDate == null) {
            return true;
        }
        return !expirDate.after(new Date());
    }


}
