/*
 * Holds the K-line adjustment mode as one int (0, 1 or 2) kept in KLineSettingsPrefs. load() runs
 * from the BaseConfig constructor and prefers a non-negative kind from SettingsPrefs, which it
 * writes through setAdjustMode() and then flags via KLineSettings. Otherwise it reads the stored
 * type.
 */
package app.tech.config;

import app.kline.settings.KLineSettings;
import app.kline.settings.KLineSettingsPrefs;
import app.settings.SettingsPrefs;

public class AdjustConfig extends BaseConfig {
    /**
     * Has no initializer because load() assigns it inside the superclass constructor, and an
     * initializer would run afterwards and overwrite it.
     */
    private int adjustMode;

    public AdjustConfig() {
        super("adjusted");
    }

    @Override
    protected void load() {
        int kind = SettingsPrefs.popKlineAdjustedKind();
        if (kind >= 0) {
            setAdjustMode(kind);
            save();
            KLineSettings.setSettingsChanged(true);
            return;
        }
        // The stored value is taken without the 0..2 check that setAdjustMode applies.
        this.adjustMode = KLineSettingsPrefs.getAdjustedType();
    }

    @Override
    protected void parseJson(String json) {
        // The mode is stored as a plain int, not JSON, so any call throws.
        throw new AbstractMethodError();
    }

    public void setAdjustMode(int adjustMode) {
        // Marked changed even for the current mode, so the save() below writes.
        this.changed = true;
        // Unknown modes fall back to 0.
        if (adjustMode != 0 && adjustMode != 1 && adjustMode != 2) {
            adjustMode = 0;
        }
        this.adjustMode = adjustMode;
        save();
    }

    public int getAdjustMode() {
        return this.adjustMode;
    }

    public boolean save() {
        if (!this.changed) {
            return false;
        }
        KLineSettingsPrefs.setAdjustedType(this.adjustMode);
        this.changed = false;
        return true;
    }
}
