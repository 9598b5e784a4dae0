// Stand-in for NoHttp 1.1.x (not served here): where responses are cached, by cache key.
package com.yanzhenjie.nohttp.cache;

public interface CacheStore<T> {

    T get(String key);

    T replace(String key, T entity);

    boolean remove(String key);

    boolean clear();
}
