// Stand-in for NoHttp 1.1.x (not served here): MultiValueMap keeping keys and values in insertion order.
package com.yanzhenjie.nohttp.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LinkedMultiValueMap<K, V> implements MultiValueMap<K, V> {

    protected final Map<K, List<V>> mSource;

    public LinkedMultiValueMap() {
        this(new LinkedHashMap<K, List<V>>());
    }

    protected LinkedMultiValueMap(Map<K, List<V>> source) {
        mSource = source;
    }

    @Override
    public void add(K key, V value) {
        List<V> values = mSource.get(key);
        if (values == null) {
            values = new ArrayList<>(1);
            mSource.put(key, values);
        }
        values.add(value);
    }

    @Override
    public void set(K key, V value) {
        mSource.remove(key);
        add(key, value);
    }

    @Override
    public List<V> remove(K key) {
        return mSource.remove(key);
    }

    @Override
    public Set<K> keySet() {
        return mSource.keySet();
    }

    /**
     * An absent key gives an empty list here, whereas NoHttp's version returns null.
     */
    @Override
    public List<V> getValues(K key) {
        List<V> values = mSource.get(key);
        return values == null ? Collections.<V>emptyList() : values;
    }

    @Override
    public V getFirstValue(K key) {
        List<V> values = mSource.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    @Override
    public boolean isEmpty() {
        return mSource.isEmpty();
    }

    @Override
    public boolean containsKey(K key) {
        return mSource.containsKey(key);
    }

    @Override
    public String toString() {
        return mSource.toString();
    }
}
