package com.brametra.magic_star.net.request;

import com.yanzhenjie.a.u;

public class StringRequest extends BaseRequest {
    public StringRequest(String url, u requestMethod) {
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
