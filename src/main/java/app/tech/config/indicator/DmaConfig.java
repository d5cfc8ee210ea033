/*
 * Holds short, long and "ama" periods for the "dma" indicator. The defaults 12, 26 and 9 come from
 * load(), run by the BaseConfig constructor. The IndicatorConfig constructor then feeds the stored
 * params to parseJson, which overrides only the keys it finds.
 */
package app.tech.config.indicator;

import android.text.TextUtils;

import com.gf.app.util.Logger;

import org.json.JSONObject;

public class DmaConfig extends IndicatorConfig {
    private int amaPeriod;
    private int longPeriod;
    private int shortPeriod;

    public DmaConfig() {
        super("dma");
    }

    @Override
    protected void load() {
        this.shortPeriod = 12;
        this.longPeriod = 26;
        this.amaPeriod = 9;
    }

    @Override
    protected void parseJson(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Each key is clamped on its own: short to 2..100, long to 10..100 and ama to
                // 1..100. So {"short":50,"long":20} keeps both values and short ends above long. A
                // value that getInt cannot read throws and is logged, and the keys after it are
                // skipped.
                if (jsonObject.has("short")) {
                    this.shortPeriod = jsonObject.getInt("short");
                    if (this.shortPeriod < 2) {
                        this.shortPeriod = 2;
                    } else if (this.shortPeriod > 100) {
                        this.shortPeriod = 100;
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
                if (jsonObject.has("ama")) {
                    this.amaPeriod = jsonObject.getInt("ama");
                    if (this.amaPeriod < 1) {
                        this.amaPeriod = 1;
                    } else if (this.amaPeriod > 100) {
                        this.amaPeriod = 100;
                    }
                }
            } catch (Exception e) {
                Logger.logVerbose("TechDmaConfig", e.toString());
            }
        }
    }

    public int getAmaPeriod() {
        return this.amaPeriod;
    }

    public int getLongPeriod() {
        return this.longPeriod;
    }

    public int getShortPeriod() {
        return this.shortPeriod;
    }
}
