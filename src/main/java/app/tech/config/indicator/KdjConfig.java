/*
 * Holds K, D and RSV periods for the "kdj" indicator. load(), run from the BaseConfig constructor,
 * sets them to 3, 3 and 9. The IndicatorConfig constructor then parses the stored params and
 * replaces only the keys present.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class KdjConfig extends IndicatorConfig {
    private int dPeriod;
    private int kPeriod;
    private int rsvPeriod;

    public KdjConfig() {
        super("kdj");
    }

    @Override
    protected void load() {
        this.kPeriod = 3;
        this.dPeriod = 3;
        this.rsvPeriod = 9;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // k and d clamp to 2..40 and rsv clamps to 1..100. So {"k":1,"rsv":120} gives k 2,
                // d 3 (the default is kept) and rsv 100. A key that fails to read throws and is
                // logged, and the later keys are left untouched.
                if (jsonObject.has("k")) {
                    this.kPeriod = jsonObject.getInt("k");
                    if (this.kPeriod < 2) {
                        this.kPeriod = 2;
                    } else if (this.kPeriod > 40) {
                        this.kPeriod = 40;
                    }
                }
                if (jsonObject.has("d")) {
                    this.dPeriod = jsonObject.getInt("d");
                    if (this.dPeriod < 2) {
                        this.dPeriod = 2;
                    } else if (this.dPeriod > 40) {
                        this.dPeriod = 40;
                    }
                }
                if (jsonObject.has("rsv")) {
                    this.rsvPeriod = jsonObject.getInt("rsv");
                    if (this.rsvPeriod < 1) {
                        this.rsvPeriod = 1;
                    } else if (this.rsvPeriod > 100) {
                        this.rsvPeriod = 100;
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechKdjConfig", e.toString());
            }
        }
    }

    public int getDPeriod() {
        return this.dPeriod;
    }

    public int getKPeriod() {
        return this.kPeriod;
    }

    public int getRsvPeriod() {
        return this.rsvPeriod;
    }
}
