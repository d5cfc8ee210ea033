/*
 * Holds one moving-average period for the "obv" indicator. The default 30 comes from load(), and
 * any stored "ma" is applied by the parseJson call in the IndicatorConfig constructor.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class ObvConfig extends IndicatorConfig {
    private int maPeriod;

    public ObvConfig() {
        super("obv");
    }

    @Override
    protected void load() {
        this.maPeriod = 30;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Clamped to 1..250, so 0 becomes 1 and 400 becomes 250.
                if (jsonObject.has("ma")) {
                    this.maPeriod = jsonObject.getInt("ma");
                    if (this.maPeriod < 1) {
                        this.maPeriod = 1;
                    } else if (this.maPeriod > 250) {
                        this.maPeriod = 250;
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechObvConfig", e.toString());
            }
        }
    }

    public int getMaPeriod() {
        return this.maPeriod;
    }
}
