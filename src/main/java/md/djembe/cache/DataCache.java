package md.djembe.cache;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import md.djembe.enums.WebAppProperties;
import md.djembe.facades.SettingFacade;
import md.djembe.facades.WebPageFacade;

/**
 * The data read from the database and kept in memory: the settings and the web pages, each by
 * name.
 */
public enum DataCache {

    INSTANCE;

    private volatile Map<WebAppProperties, Map<String, String>> entries =
            new EnumMap<WebAppProperties, Map<String, String>>(WebAppProperties.class);

    /**
     * Reloads the settings and the web pages from the database.
     */
    public void refreshCachedData() {
        Map<WebAppProperties, Map<String, String>> fresh =
                new EnumMap<WebAppProperties, Map<String, String>>(WebAppProperties.class);
        fresh.put(WebAppProperties.SETTINGS, new SettingFacade().initCache());
        fresh.put(WebAppProperties.WEBPAGES, new WebPageFacade().initCache());
        entries = fresh;
    }

    Map<String, String> getEntries(WebAppProperties prefix) {
        Map<String, String> map = entries.get(prefix);
        return map != null ? map : Collections.<String, String>emptyMap();
    }
}
