/*
 * Reads one cached string from DataCache by prefix and key; the enum-key overload looks up that
 * key's property value, and a prefix not loaded yet gives null.
 */
package md.djembe.cache;

import md.djembe.enums.WebAppProperties;

/**
 * Reads the entries that DataCache holds.
 */
public final class ApplicationCache {

    private ApplicationCache() {
    }

    public static String getEntry(WebAppProperties prefix, WebAppProperties key) {
        return getEntry(prefix, key.getPropertyValue());
    }

    public static String getEntry(WebAppProperties prefix, String key) {
        return DataCache.INSTANCE.getEntries(prefix).get(key);
    }
}
