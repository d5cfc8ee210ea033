/*
 * Keeps the order and on/off state of ten known indicators, persisted in KLineSettingsPrefs as a
 * JSON array of objects with "name" and "enable". The BaseConfig constructor calls beforeLoad() to
 * build the known-name table, then load(). load() parses the stored list, fills in any missing
 * names and saves only if it had to. The resulting items list drives getEnabledNames(), which
 * caches the enabled names in order until the next parseJson.
 */
package app.tech.config;

import android.text.TextUtils;

import app.kline.settings.KLineSettingsPrefs;

import com.gf.app.util.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class TechSortConfig extends BaseConfig {
    /**
     * None of these fields has an initializer because beforeLoad() and load() fill them from the
     * superclass constructor, and an initializer would run afterwards and wipe them.
     */
    private ArrayList<String> enabledNames;
    private ArrayList<TechSortItem> items;
    /**
     * Known names in default order. It serves as the whitelist for parsing and as the source of
     * missing entries; parseJson copies these items instead of sharing them.
     */
    private LinkedHashMap<String, TechSortItem> itemsByName;

    public class TechSortItem {
        private boolean enabled;
        private final String name;

        public TechSortItem(String name, boolean enabled) {
            this.name = name;
            // Volume can never be disabled.
            if (this.name.equalsIgnoreCase("volume")) {
                this.enabled = true;
            } else {
                this.enabled = enabled;
            }
        }

        public String getName() {
            return this.name;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        @Override
        public TechSortItem clone() {
            return new TechSortItem(this.name, this.enabled);
        }
    }

    public TechSortConfig() {
        super("techSort");
    }

    private void initItems() {
        this.itemsByName = new LinkedHashMap<>();
        this.itemsByName.put("volume", new TechSortItem("volume", true));
        this.itemsByName.put("macd", new TechSortItem("macd", true));
        this.itemsByName.put("kdj", new TechSortItem("kdj", true));
        this.itemsByName.put("rsi", new TechSortItem("rsi", true));
        this.itemsByName.put("boll", new TechSortItem("boll", true));
        this.itemsByName.put("dma", new TechSortItem("dma", true));
        this.itemsByName.put("dmi", new TechSortItem("dmi", true));
        this.itemsByName.put("obv", new TechSortItem("obv", true));
        this.itemsByName.put("vr", new TechSortItem("vr", true));
        this.itemsByName.put("brar", new TechSortItem("brar", true));
    }

    @Override
    protected void load() {
        parseJson(KLineSettingsPrefs.getTechSortList());
        if (this.changed) {
            save();
        }
    }

    @Override
    protected void beforeLoad() {
        // Must run before load(), because parseJson clears items and reads itemsByName.
        this.items = new ArrayList<>();
        initItems();
    }

    @Override
    protected void parseJson(String json) {
        LinkedHashMap<String, TechSortItem> tempItemsByName = new LinkedHashMap<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray arr = new JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    if (obj.has("name")) {
                        // Names are lowercased before the whitelist check, so "KDJ" matches. A
                        // duplicate name replaces the earlier value but keeps the first position,
                        // as LinkedHashMap does. A missing "enable" means enabled, and a parse
                        // error stops the loop but keeps what was already read.
                        String name = obj.getString("name").toLowerCase();
                        if (this.itemsByName.containsKey(name)) {
                            tempItemsByName.put(name, new TechSortItem(name, obj.has("enable") ? obj.getBoolean("enable") : true));
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechSortConfig", e.toString());
            }
        }
        // Append known indicators missing from the stored list and mark the config for saving.
        if (tempItemsByName.size() < this.itemsByName.size()) {
            this.changed = true;
            for (String name : this.itemsByName.keySet()) {
                if (!tempItemsByName.containsKey(name)) {
                    tempItemsByName.put(name, this.itemsByName.get(name));
                }
            }
        }
        // Dropping the cache makes getEnabledNames() rebuild from the new list on its next call.
        this.enabledNames = null;
        this.items.clear();
        // Worked example: stored [{"name":"KDJ","enable":false},{"name":"macd"}] gives kdj off and
        // macd on. Then volume, rsi, boll, dma, dmi, obv, vr and brar are appended in default
        // order, and changed is set so load() saves.
        for (String name : tempItemsByName.keySet()) {
            this.items.add(tempItemsByName.get(name).clone());
        }
    }

    public String toJson() {
        try {
            JSONArray arr = new JSONArray();
            for (TechSortItem item : this.items) {
                // Every entry passes this check, since parseJson only adds known names.
                if (this.itemsByName.containsKey(item.getName())) {
                    JSONObject obj = new JSONObject();
                    obj.put("name", item.getName());
                    obj.put("enable", item.isEnabled());
                    arr.put(obj);
                }
            }
            return arr.toString();
        } catch (Exception e) {
            Logger.logVerbose("TechSortConfig", e.toString());
            return "";
        }
    }

    /**
     * Matches case-insensitively against enabled names; a null or empty name returns false.
     */
    public boolean isEnabled(String name) {
        if (!TextUtils.isEmpty(name)) {
            Iterator<String> it = getEnabledNames().iterator();
            while (it.hasNext()) {
                String indicator = it.next();
                if (indicator.equalsIgnoreCase(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getTopName() {
        // Once parsed, items always contains volume and volume is always enabled, so the list is
        // never empty. For the example above this returns "macd".
        return getEnabledNames().get(0);
    }

    /**
     * Returns the cached list itself, not a copy.
     */
    public ArrayList<String> getEnabledNames() {
        if (this.enabledNames == null) {
            this.enabledNames = new ArrayList<>();
            for (TechSortItem item : this.items) {
                if (item.isEnabled()) {
                    this.enabledNames.add(item.getName());
                }
            }
        }
        return this.enabledNames;
    }

    public boolean save() {
        if (!this.changed) {
            return false;
        }
        KLineSettingsPrefs.setTechSortList(toJson());
        this.changed = false;
        return true;
    }
}
