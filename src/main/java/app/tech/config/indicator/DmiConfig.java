/*
 * Holds "dmi" and "adx" periods for the "dmi" indicator. load() sets the defaults 14 and 6, then
 * the IndicatorConfig constructor passes the stored params to parseJson, which overrides the keys
 * present.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class DmiConfig extends IndicatorConfig {
    private int adxPeriod;
    private int dmiPeriod;

    public DmiConfig() {
        super("dmi");
    }

    @Override
    protected void load() {
        this.dmiPeriod = 14;
        this.adxPeriod = 6;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Both keys clamp to 1..300, so {"dmi":0,"adx":500} gives 1 and 300. A parse
                // failure is logged and keeps the values set so far.
                if (jsonObject.has("dmi")) {
                    this.dmiPeriod = jsonObject.getInt("dmi");
                    if (this.dmiPeriod < 1) {
                        this.dmiPeriod = 1;
                    } else if (this.dmiPeriod > 300) {
                        this.dmiPeriod = 300;
                    }
                }
                if (jsonObject.has("adx")) {
                    this.adxPeriod = jsonObject.getInt("adx");
                    if (this.adxPeriod < 1) {
                        this.adxPeriod = 1;
                    } else if (this.adxPeriod > 300) {
                        this.adxPeriod = 300;
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechDmiConfig", e.toString());
            }
        }
    }

    public int getAdxPeriod() {
        return this.adxPeriod;
    }

    public int getDmiPeriod() {
        return this.dmiPeriod;
    }
}
