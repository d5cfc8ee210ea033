/*
 * Keeps six moving-average lines, each an enabled flag plus a cycle, persisted as a JSON array in
 * KLineSettingsPrefs. load(), run from the BaseConfig constructor, builds defaults and then
 * overlays JSON. A pending value from SettingsPrefs wins and is saved back and flagged through
 * KLineSettings; otherwise the stored value is parsed without saving. Array element i always
 * updates items[i], and toJson() writes the items back in the same order.
 */
package app.tech.config;

import android.text.TextUtils;

import app.kline.settings.KLineSettings;
import app.kline.settings.KLineSettingsPrefs;
import app.settings.SettingsPrefs;

import com.gf.app.util.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaConfig extends BaseConfig {
    /**
     * Assigned in load() during the superclass constructor, so neither field may get an
     * initializer, which would run later and replace the loaded state.
     */
    private MaItem[] items;
    /**
     * Null until getEnabledCount() first runs; no method here resets it, so later changes to items
     * are not counted.
     */
    private Integer enabledCount;

    private class MaItem {
        private int cycle;
        private boolean enabled;
        private final int id;

        public MaItem(int id, boolean enabled, int cycle) {
            this.id = id;
            this.enabled = enabled;
            this.cycle = cycle;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public int getCycle() {
            return this.cycle;
        }

        public void setCycle(int cycle) {
            this.cycle = cycle;
        }
    }

    public MaConfig() {
        super("ma");
    }

    @Override
    protected void load() {
        // Defaults must exist before parseJson, which only overwrites positions present in the
        // array.
        this.items = new MaItem[6];
        this.items[0] = new MaItem(1, true, 5);
        this.items[1] = new MaItem(2, true, 10);
        this.items[2] = new MaItem(3, true, 30);
        this.items[3] = new MaItem(4, true, 60);
        this.items[4] = new MaItem(5, false, 1);
        this.items[5] = new MaItem(6, false, 1);
        String _json = SettingsPrefs.popKlineMaLineParams();
        if (TextUtils.isEmpty(_json)) {
            parseJson(KLineSettingsPrefs.getMaParams());
            return;
        }
        parseJson(_json);
        // Forces save() to write the pending params even if they match what is already stored.
        this.changed = true;
        save();
        KLineSettings.setSettingsChanged(true);
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray arr = new JSONArray(json);
                // Elements past index 5 find no item and are skipped. A missing "enable" or
                // "cycle" throws and ends the loop. Earlier items keep their parsed values, and
                // the failing item may have its flag set but not its cycle.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    MaItem item = getItem(i);
                    if (item != null) {
                        item.setEnabled(obj.getBoolean("enable"));
                        item.setCycle(obj.getInt("cycle"));
                        // For example, cycle 0 gives a disabled line with cycle 1, cycle 300
                        // becomes 250, and cycle 120 is kept.
                        if (item.getCycle() < 1) {
                            item.setEnabled(false);
                            item.setCycle(1);
                        } else if (item.getCycle() > 250) {
                            item.setCycle(250);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("MaConfig", e.toString());
            }
        }
    }

    private MaItem getItem(int index) {
        return (index < 0 || index >= this.items.length) ? null : this.items[index];
    }

    /**
     * An index outside 0..5 returns 0, and isEnabled below returns false.
     */
    public int getCycle(int index) {
        MaItem item = getItem(index);
        return item != null ? item.getCycle() : 0;
    }

    public boolean isEnabled(int index) {
        MaItem item = getItem(index);
        return item != null ? item.isEnabled() : false;
    }

    /**
     * Uses the same "cycle" and "enable" keys that parseJson reads, one object per item in index
     * order, so saving and loading restores the same array. On JSONException it returns "", which
     * save() would then store.
     */
    public String toJson() {
        try {
            JSONArray arr = new JSONArray();
            for (MaItem item : this.items) {
                JSONObject obj = new JSONObject();
                obj.put("cycle", item.getCycle());
                obj.put("enable", item.isEnabled());
                arr.put(obj);
            }
            return arr.toString();
        } catch (JSONException e) {
            Logger.logVerbose("MaConfig", "saveDate Error:" + e.toString());
            return "";
        }
    }

    public int getEnabledCount() {
        if (this.enabledCount == null) {
            this.enabledCount = 0;
            for (MaItem item : this.items) {
                if (item.isEnabled()) {
                    this.enabledCount += 1;
                }
            }
        }
        return this.enabledCount.intValue();
    }

    public boolean save() {
        if (!this.changed) {
            return false;
        }
        KLineSettingsPrefs.setMaParams(toJson());
        this.changed = false;
        return true;
    }
}
