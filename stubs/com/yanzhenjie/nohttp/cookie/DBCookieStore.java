// Stand-in for NoHttp 1.1.x (not served here): the persistent cookie store — a java.net in-memory store mirrored
// into SharedPreferences so cookies outlive the process until they expire; stores and returns nothing while
// disabled.
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import com.yanzhenjie.nohttp.Logger;

import org.json.JSONObject;

import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Cookies here persist through SharedPreferences; NoHttp's own DBCookieStore saves them in an
 * SQLite database instead.
 */
public class DBCookieStore implements CookieStore {

    private final CookieStore mMemory = new CookieManager().getCookieStore();
    private final SharedPreferences mPreferences;
    private boolean mEnable = true;

    public DBCookieStore(Context context) {
        mPreferences = context.getSharedPreferences("nohttp_cookie", Context.MODE_PRIVATE);
        load();
    }

    public DBCookieStore setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    @Override
    public synchronized void add(URI uri, HttpCookie cookie) {
        if (!mEnable) {
            return;
        }
        mMemory.add(uri, cookie);
        String key = keyOf(cookie);
        if (cookie.getMaxAge() == 0) {
            mPreferences.edit().remove(key).apply();
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("uri", uri == null ? "" : uri.toString());
            json.put("name", cookie.getName());
            json.put("value", cookie.getValue());
            json.put("domain", cookie.getDomain());
            json.put("path", cookie.getPath());
            json.put("secure", cookie.getSecure());
            json.put("version", cookie.getVersion());
            json.put("expiry", cookie.getMaxAge() < 0 ? -1
                    : System.currentTimeMillis() + cookie.getMaxAge() * 1000L);
            mPreferences.edit().putString(key, json.toString()).apply();
        } catch (Exception e) {
            Logger.w(e);
        }
    }

    @Override
    public synchronized List<HttpCookie> get(URI uri) {
        return mEnable ? mMemory.get(uri) : Collections.<HttpCookie>emptyList();
    }

    @Override
    public synchronized List<HttpCookie> getCookies() {
        return mEnable ? mMemory.getCookies() : Collections.<HttpCookie>emptyList();
    }

    @Override
    public synchronized List<URI> getURIs() {
        return mEnable ? mMemory.getURIs() : Collections.<URI>emptyList();
    }

    @Override
    public synchronized boolean remove(URI uri, HttpCookie cookie) {
        mPreferences.edit().remove(keyOf(cookie)).apply();
        return mMemory.remove(uri, cookie);
    }

    @Override
    public synchronized boolean removeAll() {
        mPreferences.edit().clear().apply();
        return mMemory.removeAll();
    }

    private void load() {
        long now = System.currentTimeMillis();
        SharedPreferences.Editor editor = mPreferences.edit();
        for (Map.Entry<String, ?> entry : mPreferences.getAll().entrySet()) {
            try {
                JSONObject json = new JSONObject(String.valueOf(entry.getValue()));
                long expiry = json.getLong("expiry");
                if (expiry >= 0 && expiry <= now) {
                    editor.remove(entry.getKey());
                    continue;
                }
                HttpCookie cookie = new HttpCookie(json.getString("name"), json.optString("value"));
                if (!json.isNull("domain")) {
                    cookie.setDomain(json.getString("domain"));
                }
                if (!json.isNull("path")) {
                    cookie.setPath(json.getString("path"));
                }
                cookie.setSecure(json.optBoolean("secure"));
                cookie.setVersion(json.optInt("version"));
                cookie.setMaxAge(expiry < 0 ? -1 : (expiry - now) / 1000L);
                String uri = json.optString("uri");
                mMemory.add(uri.isEmpty() ? null : new URI(uri), cookie);
            } catch (Exception e) {
                editor.remove(entry.getKey());
            }
        }
        editor.apply();
    }

    private static String keyOf(HttpCookie cookie) {
        return cookie.getName() + "|" + cookie.getDomain() + "|" + cookie.getPath();
    }
}
