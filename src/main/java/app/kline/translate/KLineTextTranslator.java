/*
 * Translates fixed Chinese chart labels: to traditional characters when the app locale is zh-HK,
 * or to short English codes when it is en-US. For any other locale the text is left unchanged.
 * Lookup is by whole string in two static maps filled once at class load.
 */
package app.kline.translate;

import android.text.TextUtils;

import com.gf.app.config2.AppSettings;

import java.util.HashMap;

public class KLineTextTranslator {
    private static HashMap<String, String> traditionalMap = new HashMap<>();
    private static HashMap<String, String> abbreviationMap = new HashMap<>();

    static {
        traditionalMap.put("分时", "分時");
        traditionalMap.put("分钟", "分鐘");
        traditionalMap.put("价", "價");
        traditionalMap.put("万", "萬");
        traditionalMap.put("亿", "億");
        traditionalMap.put("不复权", "不複權");
        traditionalMap.put("前复权", "前複權");
        traditionalMap.put("后复权", "後複權");
        traditionalMap.put("开", "開");

        abbreviationMap.put("分时", "T");
        abbreviationMap.put("分钟", "Min");
        abbreviationMap.put("价", "Price");
        abbreviationMap.put("万", "W");
        abbreviationMap.put("亿", "E");
        abbreviationMap.put("不复权", "NRP");
        abbreviationMap.put("前复权", "FRP");
        abbreviationMap.put("后复权", "BRP");
        abbreviationMap.put("开", "Open");
        abbreviationMap.put("五日", "5D");
        abbreviationMap.put("日K", "DK");
        abbreviationMap.put("周K", "WK");
        abbreviationMap.put("月K", "MK");
        abbreviationMap.put("五分", "5M");
        abbreviationMap.put("15分", "15M");
        abbreviationMap.put("30分", "30M");
        abbreviationMap.put("60分", "60M");
    }

    /**
     * Matching is on the whole string, not substrings: under en-US "分钟" becomes "Min" but "5分钟" is
     * unchanged. Keys found only in abbreviationMap, such as "日K", pass through unchanged under
     * zh-HK. A null input returns null, since HashMap.get(null) finds nothing here.
     */
    public static String translate(String textValue) {
        String value = textValue;
        if (AppSettings.isZhHk()) {
            String textHkValue = traditionalMap.get(value);
            if (!TextUtils.isEmpty(textHkValue)) {
                value = textHkValue;
            }
        } else if (AppSettings.isEnUs()) {
            String textUsValue = abbreviationMap.get(value);
            if (!TextUtils.isEmpty(textUsValue)) {
                value = textUsValue;
            }
        }
        return value;
    }
}
