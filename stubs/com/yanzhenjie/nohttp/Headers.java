// Stand-in for NoHttp 1.1.x (not served here): request/response headers with case-insensitive names; a response's
// status code is kept under the "ResponseCode" key, and the whole set converts to and from JSON for the cache.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.tools.LinkedMultiValueMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The library's Headers also has typed getters for ETag, Last-Modified, Cache-Control and dates.
 * In this stub those keys are only constants, and callers must read their values through
 * getFirstValue.
 */
public class Headers extends LinkedMultiValueMap<String, String> {

    public static final String HEAD_KEY_RESPONSE_CODE = "ResponseCode";
    public static final String HEAD_KEY_CONTENT_TYPE = "Content-Type";
    public static final String HEAD_KEY_CONTENT_LENGTH = "Content-Length";
    public static final String HEAD_KEY_CONTENT_ENCODING = "Content-Encoding";
    public static final String HEAD_KEY_CONTENT_RANGE = "Content-Range";
    public static final String HEAD_KEY_COOKIE = "Cookie";
    public static final String HEAD_KEY_E_TAG = "ETag";
    public static final String HEAD_KEY_LAST_MODIFIED = "Last-Modified";
    public static final String HEAD_KEY_CACHE_CONTROL = "Cache-Control";
    public static final String HEAD_KEY_IF_NONE_MATCH = "If-None-Match";
    public static final String HEAD_KEY_IF_MODIFIED_SINCE = "If-Modified-Since";
    public static final String HEAD_KEY_RANGE = "Range";

    public Headers() {
        super(new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER));
    }

    /**
     * Adds the headers of an HttpURLConnection; its null key (the status line) is skipped.
     */
    public void set(Map<String, List<String>> source) {
        for (Map.Entry<String, List<String>> entry : source.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            remove(entry.getKey());
            for (String value : entry.getValue()) {
                add(entry.getKey(), value);
            }
        }
    }

    public int getResponseCode() {
        return parseInt(getFirstValue(HEAD_KEY_RESPONSE_CODE), 0);
    }

    public String getContentType() {
        return getFirstValue(HEAD_KEY_CONTENT_TYPE);
    }

    public long getContentLength() {
        String value = getFirstValue(HEAD_KEY_CONTENT_LENGTH);
        try {
            return value == null ? -1 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String toJSONString() {
        JSONObject json = new JSONObject();
        try {
            for (String key : keySet()) {
                json.put(key, new JSONArray(getValues(key)));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    public void setJSONString(String jsonString) throws JSONException {
        mSource.clear();
        JSONObject json = new JSONObject(jsonString);
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONArray values = json.getJSONArray(key);
            for (int i = 0; i < values.length(); i++) {
                add(key, values.getString(i));
            }
        }
    }

    static int parseInt(String value, int defaultValue) {
        try {
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
