// Stand-in for NoHttp 1.1.x (not served here): the persistent response cache, kept as one file per cache key
// (named by the key's MD5) under the app's cache dir; does nothing while disabled.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Each entry here is a file in the app's cache dir; NoHttp's own DBCacheStore keeps cached
 * responses in an SQLite database instead.
 */
public class DBCacheStore implements CacheStore<CacheEntity> {

    private final File mDirectory;
    private boolean mEnable = true;

    public DBCacheStore(Context context) {
        mDirectory = new File(context.getCacheDir(), "NoHttpCache");
    }

    public DBCacheStore setEnable(boolean enable) {
        mEnable = enable;
        return this;
    }

    @Override
    public synchronized CacheEntity get(String key) {
        if (!mEnable || key == null) {
            return null;
        }
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        DataInputStream in = null;
        try {
            in = new DataInputStream(new FileInputStream(file));
            byte[] keyBytes = new byte[in.readInt()];
            in.readFully(keyBytes);
            if (!key.equals(new String(keyBytes, "utf-8"))) {
                return null;
            }
            byte[] headerBytes = new byte[in.readInt()];
            in.readFully(headerBytes);
            Headers headers = new Headers();
            headers.setJSONString(new String(headerBytes, "utf-8"));
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return new CacheEntity(key, headers, data);
        } catch (Exception e) {
            Logger.w(e);
            file.delete();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    @Override
    public synchronized CacheEntity replace(String key, CacheEntity entity) {
        if (!mEnable || key == null) {
            return entity;
        }
        if (!mDirectory.isDirectory() && !mDirectory.mkdirs()) {
            return entity;
        }
        File file = fileOf(key);
        File temp = new File(mDirectory, file.getName() + ".tmp");
        DataOutputStream out = null;
        try {
            out = new DataOutputStream(new FileOutputStream(temp));
            byte[] keyBytes = key.getBytes("utf-8");
            out.writeInt(keyBytes.length);
            out.write(keyBytes);
            byte[] headerBytes = entity.getResponseHeaders().toJSONString().getBytes("utf-8");
            out.writeInt(headerBytes.length);
            out.write(headerBytes);
            out.writeInt(entity.getData().length);
            out.write(entity.getData());
            out.close();
            out = null;
            if (!temp.renameTo(file)) {
                file.delete();
                temp.renameTo(file);
            }
        } catch (IOException e) {
            Logger.w(e);
            temp.delete();
        } finally {
            closeQuietly(out);
        }
        return entity;
    }

    @Override
    public synchronized boolean remove(String key) {
        return mEnable && key != null && fileOf(key).delete();
    }

    @Override
    public synchronized boolean clear() {
        if (!mEnable) {
            return false;
        }
        File[] files = mDirectory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        return true;
    }

    private File fileOf(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("utf-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(mDirectory, name.toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            return new File(mDirectory, Integer.toHexString(key.hashCode()));
        }
    }

    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
