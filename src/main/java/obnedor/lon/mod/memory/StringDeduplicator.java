/*
 * Maps equal strings to one shared instance: computeIfAbsent stores the first instance seen and
 * returns it for every later equal string, and entries are never removed.
 */
package obnedor.lon.mod.memory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 轻量级 ID 字符串去重（避免不同实例重复字符串）
 */
public class StringDeduplicator {
    private static final Map<String, String> internMap = new ConcurrentHashMap<>();

    public static void init() {
    }

    public static String deduplicate(String original) {
        return internMap.computeIfAbsent(original, k -> k);
    }
}
