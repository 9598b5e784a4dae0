package com.brametra.magic_star.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * In-memory hand-over between screens: one screen puts a value under a key, the next one reads it
 * and clears the store. Nothing is persisted.
 */
public class CacheStore {
    private static final CacheStore INSTANCE = new CacheStore();

    private final Map<String, Object> values = new HashMap<>();

    public static CacheStore getInstance() {
        return INSTANCE;
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }

    public synchronized void clear() {
        values.clear();
    }
}
