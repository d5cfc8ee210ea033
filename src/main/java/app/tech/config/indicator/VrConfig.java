/*
 * Holds "vr" and "ma" periods for the "vr" indicator, with defaults 26 and 6 set by load(). The
 * IndicatorConfig constructor then overrides them from the stored params via parseJson.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class VrConfig extends IndicatorConfig {
    private int maPeriod;
    private int vrPeriod;

    public VrConfig() {
        super("vr");
    }

    @Override
    protected void load() {
        this.vrPeriod = 26;
        this.maPeriod = 6;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // vr clamps to 5..100 and ma clamps to 2..100, so {"vr":3,"ma":1} gives 5 and 2.
                // On a read error the exception is logged and the remaining keys keep their
                // values.
                if (jsonObject.has("vr")) {
                    this.vrPeriod = jsonObject.getInt("vr");
                    if (this.vrPeriod < 5) {
                        this.vrPeriod = 5;
                    } else if (this.vrPeriod > 100) {
                        this.vrPeriod = 100;
                    }
                }
                if (jsonObject.has("ma")) {
                    this.maPeriod = jsonObject.getInt("ma");
                    if (this.maPeriod < 2) {
                        this.maPeriod = 2;
                    } else if (this.maPeriod > 100) {
                        this.maPeriod = 100;
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechVrConfig", e.toString());
            }
        }
    }

    public int getMaPeriod() {
        return this.maPeriod;
    }

    public int getVrPeriod() {
        return this.vrPeriod;
    }
}
