/*
 * Holds short, long and DEA periods for the "macd" indicator. load(), run by the BaseConfig
 * constructor, sets the defaults 12, 26 and 9. The IndicatorConfig constructor then hands the
 * stored params to parseJson, which overrides only the keys it finds.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class MacdConfig extends IndicatorConfig {
    private int deaPeriod;
    private int longPeriod;
    private int shortPeriod;

    public MacdConfig() {
        super("macd");
    }

    @Override
    protected void load() {
        this.shortPeriod = 12;
        this.longPeriod = 26;
        this.deaPeriod = 9;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Each key is clamped separately: short to 5..40, long to 10..100 and dea to
                // 2..40. For example, {"short":3,"dea":50} gives 5 and 40 while long stays 26. If
                // a value cannot be read as an int, the exception is logged and the keys after it
                // keep their defaults.
                if (jsonObject.has("short")) {
                    this.shortPeriod = jsonObject.getInt("short");
                    if (this.shortPeriod < 5) {
                        this.shortPeriod = 5;
                    } else if (this.shortPeriod > 40) {
                        this.shortPeriod = 40;
                    }
                }
                if (jsonObject.has("long")) {
                    this.longPeriod = jsonObject.getInt("long");
                    if (this.longPeriod < 10) {
                        this.longPeriod = 10;
                    } else if (this.longPeriod > 100) {
                        this.longPeriod = 100;
                    }
                }
                if (jsonObject.has("dea")) {
                    this.deaPeriod = jsonObject.getInt("dea");
                    if (this.deaPeriod < 2) {
                        this.deaPeriod = 2;
                    } else if (this.deaPeriod > 40) {
                        this.deaPeriod = 40;
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechMacdConfig", e.toString());
            }
        }
    }

    public int getDeaPeriod() {
        return this.deaPeriod;
    }

    public int getLongPeriod() {
        return this.longPeriod;
    }

    public int getShortPeriod() {
        return this.shortPeriod;
    }
}
