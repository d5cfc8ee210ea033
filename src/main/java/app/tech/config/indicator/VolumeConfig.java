/*
 * Holds five volume lines for the "volume" indicator, each an enabled flag and a cycle. load(),
 * run from the BaseConfig constructor, builds the defaults. The IndicatorConfig constructor then
 * parses the stored JSON array, whose element i updates items[i]. Lookups outside the five indexes
 * return 0 or false, and getEnabledCount() counts once and caches the result.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

public class VolumeConfig extends IndicatorConfig {
    /**
     * Neither field has an initializer because load() fills items from the superclass constructor.
     * enabledCount stays null until first counted, and no method here resets it.
     */
    private Integer enabledCount;
    private VolumeItem[] items;

    private class VolumeItem {
        private int cycle;
        private boolean enabled;
        private final int id;

        public VolumeItem(int id, boolean enabled, int cycle) {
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

    public VolumeConfig() {
        super("volume");
    }

    @Override
    protected void load() {
        // Built here so that parseJson, which is called after load(), has slots to update.
        this.items = new VolumeItem[5];
        this.items[0] = new VolumeItem(1, true, 5);
        this.items[1] = new VolumeItem(2, true, 10);
        this.items[2] = new VolumeItem(3, true, 30);
        this.items[3] = new VolumeItem(4, true, 60);
        this.items[4] = new VolumeItem(5, false, 1);
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray arr = new JSONArray(json);
                // Elements past index 4 are skipped. A missing "enable" or "cycle" throws and ends
                // the loop, and earlier items keep their parsed values.
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    VolumeItem item = getItem(i);
                    if (item != null) {
                        item.setEnabled(obj.getBoolean("enable"));
                        item.setCycle(obj.getInt("cycle"));
                        // A non-positive cycle disables the line and stores 1. There is no upper
                        // bound, so 500 is kept as is.
                        if (item.getCycle() <= 0) {
                            item.setEnabled(false);
                            item.setCycle(1);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechVolumeConfig", e.toString());
            }
        }
    }

    private VolumeItem getItem(int index) {
        return (index < 0 || index >= this.items.length) ? null : this.items[index];
    }

    /**
     * An index outside 0..4 returns 0, and isEnabled below returns false.
     */
    public int getCycle(int index) {
        VolumeItem item = getItem(index);
        return item != null ? item.getCycle() : 0;
    }

    public boolean isEnabled(int index) {
        VolumeItem item = getItem(index);
        return item != null ? item.isEnabled() : false;
    }

    public int getEnabledCount() {
        if (this.enabledCount == null) {
            this.enabledCount = 0;
            for (VolumeItem item : this.items) {
                if (item.isEnabled()) {
                    this.enabledCount += 1;
                }
            }
        }
        return this.enabledCount.intValue();
    }
}
