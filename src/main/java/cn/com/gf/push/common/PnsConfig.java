/*
 * Holds push-connection settings: which host to connect to, and a set of integer feature switches
 * where any value of 1 or more counts as on. parseConfig fills the host list and the switches from
 * a JSON object. pickHost draws a random host from that list, or from the built-in list for the
 * current mode when no hosts were configured. setMode discards both the configured hosts and the
 * last picked host, so parseConfig must run again after a mode change for server-sent hosts to
 * apply.
 */
package cn.com.gf.push.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import gf.push.base.util.StringUtils;

public class PnsConfig {
    /**
     * Fallback lists used by pickHost only while pnsHosts is null or empty; each holds one entry,
     * so the fallback always yields that same host.
     */
    private final String[] devHosts = {"ssl://pns1-dev.example:8443"};
    private final String[] prodHosts = {"ssl://pnsclient.example:443"};
    /**
     * Hosts from the last parseConfig that held at least one valid entry; null before that and
     * after setMode.
     */
    private List<String> pnsHosts = null;
    /**
     * Host returned by the last pickHost call; the next pick compares against it, ignoring case,
     * to avoid repeating it.
     */
    private String currentHost = null;
    /**
     * The getters read these as value >= 1, so 0 or a negative number turns a feature off and 2
     * still counts as on; location is the only one off by default.
     */
    int hwEnabled = 1;
    int xmEnabled = 1;
    int mzEnabled = 1;
    int notifyEnabled = 1;
    int alertEnabled = 1;
    int locEnabled = 0;
    int badgeEnabled = 1;
    /**
     * Picks the built-in host list: 1 for production, 0 for development. With any other value and
     * no configured hosts, pickHost returns currentHost unchanged.
     */
    int mode = 0;
    int soundEnabled = 1;
    int vibrateEnabled = 1;



    public PnsConfig(int mode) {
        setMode(mode);
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Clearing the hosts makes the next pickHost use the built-in list for the new mode until
        // parseConfig supplies hosts again.
        this.pnsHosts = null;
        this.currentHost = null;
    }

    public boolean isXmEnabled() {
        return this.xmEnabled >= 1;
    }

    public boolean isMzEnabled() {
        return this.mzEnabled >= 1;
    }

    public boolean isNotifyEnabled() {
        return this.notifyEnabled >= 1;
    }

    public boolean isAlertEnabled() {
        return this.alertEnabled >= 1;
    }

    public boolean isHwEnabled() {
        return this.hwEnabled >= 1;
    }

    public boolean isLocEnabled() {
        return this.locEnabled >= 1;
    }


    public boolean isSoundEnabled() {
        return this.soundEnabled >= 1;
    }

    public boolean isVibrateEnabled() {
        return this.vibrateEnabled >= 1;
    }



    // Picks a random host, preferring one different from the current host;
    // without configured hosts, mode 1 uses the production and mode 0 the development hosts.
    public String pickHost() {
        if (this.pnsHosts != null && this.pnsHosts.size() > 0) {
            int idx = Math.max(0,Math.min(this.pnsHosts.size() - 1,
                    new Random().nextInt(this.pnsHosts.size())));
            // equalsIgnoreCase is false for a null currentHost, so the first pick keeps the random
            // index. The step wraps around: with hosts [A, B, C], current host C and a draw of 2,
            // the index becomes (2 + 1) % 3 = 0 and A is chosen. With a single host, the step
            // lands on that same host again.
            if (this.pnsHosts.get(idx).equalsIgnoreCase(this.currentHost)) {
                idx =Math.max(0,
                        Math.min(this.pnsHosts.size() - 1, (idx + 1) % this.pnsHosts.size()));
                this.currentHost = this.pnsHosts.get(idx);
            } else {
                this.currentHost = this.pnsHosts.get(idx);
            }
        } else if (this.mode == 1) {
            // Same draw and one-step avoidance as above, over the production list.
            int idx = Math.max(0,
                    Math.min(this.prodHosts.length - 1, new Random().nextInt(this.prodHosts.length)));
            if (this.prodHosts[idx].equalsIgnoreCase(this.currentHost)) {
                idx = Math.max(0,
                        Math.min(this.prodHosts.length - 1, (idx+1) % this.prodHosts.length));
                this.currentHost = this.prodHosts[idx];
            } else {
                this.currentHost = this.prodHosts[idx];
            }
        } else if (this.mode == 0) {
            // Same draw and one-step avoidance, over the development list.
            int idx = Math.max(0,Math.min(
                    this.devHosts.length - 1, new Random().nextInt(this.devHosts.length)));
            if (this.devHosts[idx].equalsIgnoreCase(this.currentHost)) {
                idx = Math.max(0,
                        Math.min(this.devHosts.length - 1, (idx + 1) % this.devHosts.length));
                this.currentHost = this.devHosts[idx];
            } else {
                this.currentHost = this.devHosts[idx];
            }
        }

        return this.currentHost;
    }

    public int getMode() {
        return this.mode;
    }

    public boolean parseConfig(JSONObject json) {
        String key;
        try {
            // Keys are handled in the JSON object's iteration order. A JSONException, for example
            // when pnshost is not an array, ends the loop: settings from keys already seen stay
            // applied and the remaining keys are skipped.
            for (Iterator keys = json.keys(); keys.hasNext(); ) {
                key = (String) keys.next();
                if ("pnshost".equals(key)) {
                    JSONArray entries = json.getJSONArray(key);
                    // The set drops duplicate hosts. Its order is unspecified, which has no effect
                    // because pickHost chooses at random.
                    Set hosts = new HashSet(entries.length());

                    for (int i = 0; i < entries.length(); ++i) {
                        String host = (String) entries.get(i);
                        if (StringUtils.isValid(host)) {
                            hosts.add(host);
                        }
                    }

                    // An entry with no valid strings leaves the previous host list in place
                    // instead of clearing it.
                    if (hosts.size() > 0) {
                        this.pnsHosts = new ArrayList(hosts);
                    }
                } else if ("hw".equals(key)) {
                    // optInt returns the current value when the entry cannot be read as a number,
                    // so a bad value leaves the switch unchanged.
                    this.hwEnabled = json.optInt(key, this.hwEnabled);
                } else if ("xm".equals(key)) {
                    this.xmEnabled = json.optInt(key, this.xmEnabled);
                } else if ("mz".equals(key)) {
                    this.mzEnabled = json.optInt(key, this.mzEnabled);
                } else if ("loc".equals(key)) {
                    this.locEnabled = json.optInt(key, this.locEnabled);
                }else if ("badge".equals(key)) {
                    this.badgeEnabled=json.optInt(key, this.badgeEnabled);
                } else if ("sound".equals(key)) {
                    this.soundEnabled = json.optInt(key, this.soundEnabled);
                } else if ("vibrate".equals(key)) {
                    this.vibrateEnabled = json.optInt(key, this.vibrateEnabled);
                }
            }
        } catch (JSONException e) {
        }

        // True when the current host is no longer among the configured hosts
        if (this.pnsHosts != null && this.pnsHosts.size() > 0) {
            if (StringUtils.isNotEmpty(this.currentHost)) {
                if (!this.pnsHosts.contains(this.currentHost)) {
                    return true;
                }

                return false;
            }

            return false;
        }

        // With no configured hosts, or no current host yet, there is no host to move away from.
        return false;
    }

}
