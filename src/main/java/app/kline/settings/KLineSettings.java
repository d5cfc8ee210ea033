/*
 * Keeps the K-line chart and indicator settings objects in one lazily created singleton. Each
 * object sits in a map under a fixed string key and is built with its defaults on first request.
 * Every static getter goes through getInstance, so whichever getter runs first builds the
 * instance. Building it registers with EventBus, restores the persisted changed flag and update
 * time from KLineSettingsPrefs, and records the logged-in user id. Later login events compare that
 * id with the session's; when they differ, the settings are marked changed and downloadSettings is
 * called.
 */
package app.kline.settings;

import app.tech.config.AdjustConfig;
import app.tech.config.BaseConfig;
import app.tech.config.MaConfig;
import app.tech.config.TechSortConfig;
import app.tech.config.indicator.BollConfig;
import app.tech.config.indicator.BrarConfig;
import app.tech.config.indicator.DmaConfig;
import app.tech.config.indicator.DmiConfig;
import app.tech.config.indicator.KdjConfig;
import app.tech.config.indicator.MacdConfig;
import app.tech.config.indicator.ObvConfig;
import app.tech.config.indicator.RsiConfig;
import app.tech.config.indicator.VolumeConfig;
import app.tech.config.indicator.VrConfig;

import com.gf.app.session.LoginSession;
import com.gf.app.util.Logger;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class KLineSettings {
    private static final String TAG = "KLineSetting";
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a half-built instance.
     */
    private static volatile KLineSettings instance;
    /**
     * In-memory copy of the persisted flag; setSettingsChanged writes both, which keeps them in
     * step.
     */
    private boolean settingsChanged;
    /**
     * Holds a user id, not a list: the one seen at construction or at the last handled login
     * event, or null if nobody was logged in. gftInfoMontior compares it with the session to
     * detect a new account.
     */
    private String sortList;
    /**
     * Keys are the literals used by the getters, for example "boll" or "adjusted". Nothing here
     * removes entries, so each getter returns the same object for the life of the process.
     */
    private HashMap<String, BaseConfig> configCache;
    private long lastUpdateTime = -1;

    private KLineSettings() {
        super();
        Logger.debug(TAG, "create");
        // From here on this instance receives LoginEvent through gftInfoMontior; that starts only
        // once some getter has created the instance.
        EventBus.getDefault().register(this);
        configCache = new HashMap<>();
        if (LoginSession.isLoggedIn()) {
            sortList = LoginSession.getUserId();
        }

        settingsChanged = KLineSettingsPrefs.isSettingsChanged();
        lastUpdateTime = KLineSettingsPrefs.getUpdateTime();
    }

    //均线
    public static MaConfig getMaConfig() {
        // Lazy pattern shared by every getter: the first call stores a default object and later
        // calls return that same cached object, so edits made through it are seen by all later
        // callers. The cast holds because only this getter stores under its key.
        if (getConfig("maConfig") == null) {
            putConfig("maConfig", new MaConfig());
        }
        return (MaConfig) getConfig("maConfig");
    }

    public static BollConfig getBollConfig() {
        if (getConfig("boll") == null) {
            putConfig("boll", new BollConfig());
        }
        getInstance();
        return (BollConfig) getConfig("boll");
    }

    public static BrarConfig getBrarConfig() {
        if (getConfig("brar") == null) {
            putConfig("brar", new BrarConfig());
        }
        return (BrarConfig) getConfig("brar");
    }

    public static DmaConfig getDmaConfig() {
        if (getConfig("dma") == null) {
            putConfig("dma", new DmaConfig());
        }
        return (DmaConfig) getConfig("dma");
    }

    public static DmiConfig getDmiConfig() {
        if (getConfig("dmi") == null) {
            putConfig("dmi", new DmiConfig());
        }
        return (DmiConfig) getConfig("dmi");
    }

    public static KdjConfig getKdjConfig() {
        if (getConfig("kdj") == null) {
            putConfig("kdj", new KdjConfig());
        }
        return (KdjConfig) getConfig("kdj");
    }

    public static MacdConfig getMacdConfig() {
        if (getConfig("macd") == null) {
            putConfig("macd", new MacdConfig());
        }
        return (MacdConfig) getConfig("macd");
    }

    public static ObvConfig getObvConfig() {
        if (getConfig("obv") == null) {
            putConfig("obv", new ObvConfig());
        }
        return (ObvConfig) getConfig("obv");
    }

    public static RsiConfig getRsiConfig() {
        if (getConfig("rsi") == null) {
            putConfig("rsi", new RsiConfig());
        }
        return (RsiConfig) getConfig("rsi");
    }

    public static TechSortConfig getTechSortConfig() {
        if (getConfig("techSort") == null) {
            putConfig("techSort", new TechSortConfig());
        }
        return (TechSortConfig) getConfig("techSort");
    }

    public static VolumeConfig getVolumeConfig() {
        if (getConfig("volume") == null) {
            putConfig("volume", new VolumeConfig());
        }
        return (VolumeConfig) getConfig("volume");
    }

    public static VrConfig getVrConfig() {
        if (getConfig("vr") == null) {
            putConfig("vr", new VrConfig());
        }
        return (VrConfig) getConfig("vr");
    }


    private static KLineSettings getInstance() {
        if (instance == null) {
            synchronized (KLineSettings.class) {
                if (instance == null) {
                    instance = new KLineSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Inverse of indexOfIndicator for indexes 0 to 9: 5 gives "boll", and indexOfIndicator("boll")
     * gives 5. Any other index, negative or above 9, falls back to "volume", the same as index 0.
     */
    public static String getIndicatorName(int index) {
        switch (index) {
            case 0:
                return "volume";
            case 1:
                return "macd";
            case 2:
                return "kdj";
            case 3:
                return "rsi";
            case 4:
                return "dmi";
            case 5:
                return "boll";
            case 6:
                return "obv";
            case 7:
                return "dma";
            case 8:
                return "vr";
            case 9:
                return "brar";
            default:
                return "volume";
        }
    }

    /**
     * Matching is exact and case-sensitive, so "MACD" or an unknown name returns 0, the index of
     * "volume". A null name throws NullPointerException from the string switch.
     */
    public static int indexOfIndicator(String indicatorName) {
        switch (indicatorName) {
            case "volume":
                return 0;
            case "macd":
                return 1;
            case "kdj":
                return 2;
            case "rsi":
                return 3;
            case "dmi":
                return 4;
            case "boll":
                return 5;
            case "obv":
                return 6;
            case "dma":
                return 7;
            case "vr":
                return 8;
            case "brar":
                return 9;
        }
        return 0;
    }

    @Subscribe
    public void gftInfoMontior(LoginSession.LoginEvent event) {
        Logger.debug(TAG, "gftInfoMontior " + event.type);
        if (LoginSession.isLoggedIn()) {
            String localSortList = sortList;
            if (localSortList == null || !localSortList.equals(LoginSession.getUserId())) {
                sortList = LoginSession.getUserId();
                setSettingsChanged(true);
                KLineSettings.downloadSettings(true, null);
            }
        }
    }

    /**
     * Writes preferences only when the value really changes, so repeated calls with the same value
     * cost no disk commit.
     */
    public static void setSettingsChanged(boolean changed) {
        if (getInstance().settingsChanged != changed) {
            getInstance().settingsChanged = changed;
            KLineSettingsPrefs.setSettingsChanged(getInstance().settingsChanged);
        }
    }

    /**
     * getInstance guarantees the singleton and its map exist before the lookup.
     */
    private static BaseConfig getConfig(String configKey) {
        return getInstance().configCache.get(configKey);
    }

    public static AdjustConfig getAdjustedConfig() {
        if (getConfig("adjusted") == null) {
            putConfig("adjusted", new AdjustConfig());
        }
        return (AdjustConfig) getConfig("adjusted");
    }

    private static BaseConfig putConfig(String configKey, BaseConfig value) {
        return getInstance().configCache.put(configKey, value);
    }

    public static synchronized void downloadSettings(boolean onLoginSuceed, final SettingsCallback callback) {
        Logger.debug(TAG, "downloadSettings");
    }

    public interface SettingsCallback {
    }
}
