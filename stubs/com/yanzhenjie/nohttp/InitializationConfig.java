// Stand-in for NoHttp 1.1.x (not served here): global settings — timeouts, retry count, cache store, cookie store,
// network executor and SSL socket factory — built once and handed to NoHttp.initialize.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.CacheEntity;
import com.yanzhenjie.nohttp.cache.CacheStore;
import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.net.CookieStore;

import javax.net.ssl.SSLSocketFactory;

public final class InitializationConfig {

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final int mRetryCount;
    private final CacheStore<CacheEntity> mCacheStore;
    private final CookieStore mCookieStore;
    private final NetworkExecutor mNetworkExecutor;
    private final SSLSocketFactory mSSLSocketFactory;

    private InitializationConfig(Builder builder) {
        mConnectTimeout = builder.mConnectTimeout;
        mReadTimeout = builder.mReadTimeout;
        mRetryCount = builder.mRetryCount;
        mCacheStore = builder.mCacheStore == null
                ? new DBCacheStore(builder.mContext).setEnable(true) : builder.mCacheStore;
        mCookieStore = builder.mCookieStore == null
                ? new DBCookieStore(builder.mContext).setEnable(true) : builder.mCookieStore;
        mNetworkExecutor = builder.mNetworkExecutor == null
                ? new URLConnectionNetworkExecutor() : builder.mNetworkExecutor;
        mSSLSocketFactory = builder.mSSLSocketFactory;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public CacheStore<CacheEntity> getCacheStore() {
        return mCacheStore;
    }

    public CookieStore getCookieStore() {
        return mCookieStore;
    }

    public NetworkExecutor getNetworkExecutor() {
        return mNetworkExecutor;
    }

    /**
     * Null means the platform default.
     */
    public SSLSocketFactory getSSLSocketFactory() {
        return mSSLSocketFactory;
    }

    public static final class Builder {

        private final Context mContext;
        private int mConnectTimeout = 10 * 1000;
        private int mReadTimeout = 10 * 1000;
        private int mRetryCount;
        private CacheStore<CacheEntity> mCacheStore;
        private CookieStore mCookieStore;
        private NetworkExecutor mNetworkExecutor;
        private SSLSocketFactory mSSLSocketFactory;

        private Builder(Context context) {
            mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }

        public Builder connectionTimeout(int timeout) {
            mConnectTimeout = timeout;
            return this;
        }

        public Builder readTimeout(int timeout) {
            mReadTimeout = timeout;
            return this;
        }

        public Builder cacheStore(CacheStore<CacheEntity> cacheStore) {
            mCacheStore = cacheStore;
            return this;
        }

        public Builder cookieStore(CookieStore cookieStore) {
            mCookieStore = cookieStore;
            return this;
        }

        public Builder networkExecutor(NetworkExecutor executor) {
            mNetworkExecutor = executor;
            return this;
        }

        public Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            mSSLSocketFactory = sslSocketFactory;
            return this;
        }

        /**
         * How many more times a request is tried after a connection failure.
         */
        public Builder retry(int count) {
            mRetryCount = count;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
