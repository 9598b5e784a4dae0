/*
 * Gets temporary keys from getKeys, which caches them in the shared instance until they expire,
 * then signs a PUT for the file by HMAC-SHA1 over method, content type, date, token header and
 * bucket path, and streams the file as the body; any exception becomes a null result.
 */
package com.brametra.magic_star.ui.auth.cache;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brametra.magic_star.MyApplication;
import com.brametra.magic_star.api.ApiUrls;
import com.brametra.magic_star.model.OssKeyModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Uploads a local file, OSS style, to the app's server with the temporary STS keys it hands out at
 * aliStsUrl (PutObject, signature version 1). Blocking: call it off the main thread. Returns the
 * public URL of the object, or null when any step fails.
 */
public class OssUploader {
    /**
     * One shared instance, so every caller reuses the same cached keys.
     */
    private static final OssUploader INSTANCE = new OssUploader();

    /** Scheme and host of the app's server (ApiUrls), which stores the uploaded objects. */
    private static final String ENDPOINT = ApiUrls.aliStsUrl.replaceFirst("^(\\w+://[^/]+).*", "$1");
    /**
     * A magic_star.ossBucket system property overrides the default bucket name; the name goes into
     * both the signed path and the URL.
     */
    private static final String BUCKET = System.getProperty("magic_star.ossBucket", "magic-star");

    private OssKeyModel keys;

    public static OssUploader getInstance() {
        return INSTANCE;
    }

    /**
     * The first argument is an optional object name; null names the object after a random UUID
     * keeping the file's extension.
     */
    public String uploadFile(Object objectName, String localPath) {
        try {
            File file = new File(localPath);
            // Keys are fetched first; a failed fetch or a path that is not a regular file ends the
            // upload with null.
            OssKeyModel sts = getKeys();
            if (sts == null || !file.isFile()) {
                return null;
            }
            String name = file.getName();
            // A given name is used as is. Otherwise photo.jpg becomes app/<random UUID>.jpg,
            // archive.tar.gz keeps only .gz, and a name with no dot gets no extension.
            String key = objectName != null ? objectName.toString()
                    : "app/" + UUID.randomUUID() + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
            String contentType = "application/octet-stream";
            // Date is formatted in GMT with US month and day names, as the Date header expects;
            // the same string is signed and sent.
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            String date = format.format(new Date());
            // The empty line after PUT is the blank Content-MD5 slot; every part must match the
            // headers sent below exactly, or the signatures differ.
            String toSign = "PUT\n\n" + contentType + "\n" + date + "\n"
                    + "x-oss-security-token:" + sts.getSecurityToken() + "\n/" + BUCKET + "/" + key;
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(sts.getAccessKeySecret().getBytes("UTF-8"), "HmacSHA1"));
            // NO_WRAP keeps the Base64 text on one line so it fits in a header.
            String signature = Base64.encodeToString(mac.doFinal(toSign.getBytes("UTF-8")), Base64.NO_WRAP);

            String objectUrl = ENDPOINT + "/" + BUCKET + "/" + key;
            HttpURLConnection connection = (HttpURLConnection) new URL(objectUrl).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            // Fixed-length streaming sends the body as it is written instead of buffering the
            // whole file to learn its size.
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Date", date);
            connection.setRequestProperty("x-oss-security-token", sts.getSecurityToken());
            connection.setRequestProperty("Authorization", "OSS " + sts.getAccessKeyId() + ":" + signature);
            InputStream in = new FileInputStream(file);
            OutputStream out = null;
            try {
                out = connection.getOutputStream();
                copy(in, out);
            } finally {
                in.close();
                if (out != null) {
                    out.close();
                }
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code == 200 ? objectUrl : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reuses the keys until they expire, then asks the server again.
     */
    private synchronized OssKeyModel getKeys() throws Exception {
        // Synchronized, so a second caller waits and then reuses keys the first one stored.
        if (keys != null && !keys.isExpire()) {
            return keys;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.aliStsUrl).openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Hiione-Auth-Token", MyApplication.getInstance().getToken());
        if (connection.getResponseCode() != 200) {
            connection.disconnect();
            return null;
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        try {
            copy(in, body);
        } finally {
            in.close();
            connection.disconnect();
        }
        JSONObject reply = JSON.parseObject(body.toString("UTF-8"));
        // Besides HTTP 200 the JSON reply must carry code 200; otherwise null is returned and the
        // old keys stay.
        if (reply == null || reply.getIntValue("code") != 200) {
            return null;
        }
        // Cached here so later uploads skip the request until isExpire reports true.
        keys = reply.getObject("data", OssKeyModel.class);
        return keys;
    }

    private static void copy(InputStream in, OutputStream out) throws java.io.IOException {
        // Copies in 8 KB chunks until read returns -1, writing only the bytes each read filled.
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }
}
