// Stand-in for NoHttp 1.1.x (not served here): a request whose result is the body decoded with the charset of
// the Content-Type header (UTF-8 when none is given).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.nio.charset.Charset;
import java.util.Locale;

public class StringRequest extends Request<String> {

    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    public String parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception {
        return parseResponseString(responseHeaders, responseBody);
    }

    public static String parseResponseString(Headers responseHeaders, byte[] responseBody) {
        if (responseBody == null || responseBody.length == 0) {
            return "";
        }
        String charset = "utf-8";
        String contentType = responseHeaders == null ? null : responseHeaders.getContentType();
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                String item = part.trim();
                if (item.toLowerCase(Locale.ENGLISH).startsWith("charset=")) {
                    charset = item.substring("charset=".length()).replace("\"", "").trim();
                }
            }
        }
        try {
            return new String(responseBody, Charset.forName(charset));
        } catch (Exception e) {
            return new String(responseBody, Charset.forName("utf-8"));
        }
    }
}
