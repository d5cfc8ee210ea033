/*
 * Looks up an up/down range rule for a security by matching its market and name against regular
 * expressions held in a lazily created shared instance. Rules are tried in array order and the
 * first match wins; the chosen rule object supplies the maximum up and down ranges.
 */
package com.gf.mobile.common.config;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class UpDownRangeRule {
    private int mUpRange;
    private int mDownRange;
    private String mMarketRule;
    private String mNameRule;

    private UpDownRangeRule[] mRules;
    private static UpDownRangeRule mInstance;

    private UpDownRangeRule() {
    }


    /**
     * Each rule's market pattern must match the whole market string; an empty name pattern accepts
     * any name, otherwise the name must fully match too. Returns null when no rules are loaded,
     * none match, or a pattern or argument throws, e.g. a null market.
     */
    public static UpDownRangeRule getMaxUpAndDownRange(String market, String name) {
        if (mInstance == null) {
            synchronized (UpDownRangeRule.class){
                if(mInstance == null){
                    mInstance = new UpDownRangeRule();
                    mInstance.initRules();
                }
            }
        }

        UpDownRangeRule[] rules =  mInstance.mRules;
        if (rules == null)  return null;
        try {
            for (UpDownRangeRule rule : rules) {
                boolean match = Pattern.compile(rule.mMarketRule).matcher(market).matches();
                if (match) {
                    if (!TextUtils.isEmpty(rule.mNameRule)) {
                        match = Pattern.compile(rule.mNameRule).matcher(name).matches();
                    }
                    if (match) {
                        return rule;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public int getMaxDownRange() {
        return mDownRange;
    }

    public int getMaxUpRange() {
        return mUpRange;
    }
    private void initRules(){

    }
}
