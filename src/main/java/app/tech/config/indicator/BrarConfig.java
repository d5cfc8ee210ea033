/*
 * Holds one period for the "brar" indicator. load() sets the default 26, and the IndicatorConfig
 * constructor then applies the stored params through parseJson.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class BrarConfig extends IndicatorConfig {
    private int period;

    public BrarConfig() {
        super("brar");
    }

    @Override
    protected void load() {
        this.period = 26;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // "ma" is clamped to 1..300, so 0 becomes 1. Without the key, or on a parse error,
                // 26 stays.
                if (jsonObject.has("ma")) {
                    this.period = jsonObject.getInt("ma");
                    if (this.period < 1) {
                        this.period = 1;
                    } else if (this.period > 300) {
                        this.period = 300;
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechBrarConfig", e.toString());
            }
        }
    }

    public int getPeriod() {
        return this.period;
    }
}
