// Stand-in for NoHttp 1.1.x (not served here): the HTTP method of a request.
package com.yanzhenjie.nohttp;

public enum RequestMethod {

    GET("GET"),
    POST("POST");

    private final String value;

    RequestMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Whether the parameters travel in the body (POST) rather than the url (GET).
     */
    public boolean allowRequestBody() {
        return this == POST;
    }
}
