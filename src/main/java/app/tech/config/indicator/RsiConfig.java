/*
 * Holds three periods for the "rsi" indicator, with defaults 6, 12 and 24. load() sets them from
 * the BaseConfig constructor. The IndicatorConfig constructor then applies the stored params keyed
 * "c1", "c2" and "c3".
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class RsiConfig extends IndicatorConfig {
    private int period1;
    private int period2;
    private int period3;

    public RsiConfig() {
        super("rsi");
    }

    @Override
    protected void load() {
        this.period1 = 6;
        this.period2 = 12;
        this.period3 = 24;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Each key clamps to 2..100 independently, with no order imposed between them. So
                // {"c1":30,"c2":1} gives 30 and 2, and c3 stays 24. A read failure is logged and
                // the later keys keep their defaults.
                if (jsonObject.has("c1")) {
                    this.period1 = jsonObject.getInt("c1");
                    if (this.period1 < 2) {
                        this.period1 = 2;
                    } else if (this.period1 > 100) {
                        this.period1 = 100;
                    }
                }
                if (jsonObject.has("c2")) {
                    this.period2 = jsonObject.getInt("c2");
                    if (this.period2 < 2) {
                        this.period2 = 2;
                    } else if (this.period2 > 100) {
                        this.period2 = 100;
                    }
                }
                if (jsonObject.has("c3")) {
                    this.period3 = jsonObject.getInt("c3");
                    if (this.period3 < 2) {
                        this.period3 = 2;
                    } else if (this.period3 > 100) {
                        this.period3 = 100;
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechRsiConfig", e.toString());
            }
        }
    }

    public int getPeriod1() {
        return this.period1;
    }

    public int getPeriod2() {
        return this.period2;
    }

    public int getPeriod3() {
        return this.period3;
    }
}
