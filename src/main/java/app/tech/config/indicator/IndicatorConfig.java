package app.tech.config.indicator;

import app.kline.settings.KLineSettingsPrefs;
import app.tech.config.BaseConfig;

/**
 * Stored parameters live under getName() in the KLineSettingsPrefs tech params.
 */
public abstract class IndicatorConfig extends BaseConfig {
    protected boolean loaded;

    // Defaults are set by load(); stored parameters then override them.
    public IndicatorConfig(String name) {
        super(name);
        this.loaded = false;
        parseJson(KLineSettingsPrefs.getTechParams(getName()));
    }
}
