package com.brametra.magic_star.model;

/**
 * The common request header value, sent as JSON: app version and client id.
 */
public class MagicApi {
    private String version;
    private String client;

    public MagicApi() {
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }
}
