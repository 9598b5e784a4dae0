// Stand-in for NoHttp 1.1.x (not served here): a map holding several values per key (request parameters, headers).
package com.yanzhenjie.nohttp.tools;

import java.util.List;
import java.util.Set;

public interface MultiValueMap<K, V> {

    void add(K key, V value);

    void set(K key, V value);

    List<V> remove(K key);

    Set<K> keySet();

    List<V> getValues(K key);

    V getFirstValue(K key);

    boolean isEmpty();

    boolean containsKey(K key);
}
