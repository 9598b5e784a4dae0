/*
 * Request that keeps the decoded reply text unchanged as its content; NetClient.execute and
 * executeForMsg take this type for blocking calls.
 */
package com.brametra.magic_star.net.request;

import com.yanzhenjie.nohttp.RequestMethod;

public class StringRequest extends BaseRequest {
    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public Object parseBody(String responseBody) {
        return parseString(responseBody);
    }

    public String parseString(String responseBody){
        return responseBody;
    }
}
