/*
 * Keeps the push settings as a string map. load replaces the whole map, putAll and put merge into
 * it, and the typed getters parse on each read, falling back to the caller's default when a key is
 * absent or maps to null.
 */
package push.base.core.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The push settings as text values. A key put with null stays in the map, so a sync to storage
 * deletes it there.
 */
public class ConfigSource {
    private final Map<String, String> config = new HashMap<String, String>();

    public void load(Map<String, String> values) {
        // Clearing first makes load a full replace. Passing a null map therefore leaves the config
        // empty.
        this.config.clear();
        this.putAll(values);
    }

    public void putAll(Map<String, String> values) {
        if (values != null) {
            this.config.putAll(values);
        }
    }

    public void put(String key, String value) {
        this.config.put(key, value);
    }

    public void put(String key, boolean value) {
        this.config.put(key, String.valueOf(value));
    }

    public void put(String key, int value) {
        this.config.put(key, String.valueOf(value));
    }

    public String getString(String key, String def) {
        String value = this.config.get(key);
        return value == null ? def : value;
    }

    public boolean getBoolean(String key, boolean def) {
        String value = this.config.get(key);
        // parseBoolean gives true only for "true", in any case. Any other text, such as "1", reads
        // as false rather than as the default.
        return value == null ? def : Boolean.parseBoolean(value);
    }

    public int getInt(String key, int def) {
        String value = this.config.get(key);
        try {
            return value == null ? def : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public Map<String, String> getConfigMap() {
        // Returns the live map, not a copy, so changes made through it show up in the getters.
        return this.config;
    }
}
