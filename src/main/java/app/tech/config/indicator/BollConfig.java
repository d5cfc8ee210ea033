/*
 * Holds a period and a width for the "boll" indicator. load() sets the defaults 20 and 2 from the
 * BaseConfig constructor. The IndicatorConfig constructor then passes the stored "boll" params to
 * parseJson, which overrides only the keys present.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class BollConfig extends IndicatorConfig {
    private int period;
    private int width;

    public BollConfig() {
        super("boll");
    }

    @Override
    protected void load() {
        this.period = 20;
        this.width = 2;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // The period is clamped to 5..100 (3 becomes 5, 150 becomes 100) and the width to
                // 1..10. A value that cannot be read throws and is logged, and the keys after it
                // keep their defaults.
                if (jsonObject.has("ma")) {
                    this.period = jsonObject.getInt("ma");
                    if (this.period < 5) {
                        this.period = 5;
                    } else if (this.period > 100) {
                        this.period = 100;
                    }
                }
                if (jsonObject.has("width")) {
                    this.width = jsonObject.getInt("width");
                    if (this.width < 1) {
                        this.width = 1;
                    } else if (this.width > 10) {
                        this.width = 10;
                    }
                }
            } catch (Exception e) {
                Logger.error("TechBollConfig", e.toString());
            }
        }
    }

    public int getPeriod() {
        return this.period;
    }

    public int getWidth() {
        return this.width;
    }
}
