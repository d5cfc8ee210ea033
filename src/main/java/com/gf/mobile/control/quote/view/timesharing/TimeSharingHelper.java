/*
 * Holds the trading-session tables and skin colors for the time-sharing chart, on top of the
 * candle chart's shared static state. getSessions maps a market and its flags to one table of
 * {start, end} HHMM pairs. countTradeMinutes and getMinuteCodes walk the same table, so the array
 * size one returns matches the codes the other fills. loadSkinColors overwrites the shared static
 * colors and must run with a context before drawing.
 */
package com.gf.mobile.control.quote.view.timesharing;

import android.content.Context;

import app.cache.model.PageData;

import com.gf.app.config2.AppSettings;
import com.gf.mobile.common.skin.SkinHelper;
import com.gf.mobile.control.quote.view.kline.KLineHelper;
import com.gf.quotation.R;

import gf.quote.object.market.Exchange;
import gf.quote.object.secu.SecuType1;

public class TimeSharingHelper extends KLineHelper {

    // 默认交易时段
    public static final int[][] defaultSessions = { { 930, 1130 }, { 1300, 1500 } };
    // 港股交易时段
    public static final int[][] hkSessions = { { 930, 1200 }, { 1300, 1610 } };
    // 美股交易时段
    public static final int[][] singleSession = { { 930, 1600 } };
    // A-share 9:30 - 11:30 ，13:00 - 15:00
    public static final int[][] aShareSessions = { { 930, 1130 }, { 1300, 1500 } };
    // 9:30 - 11:30 ，13:00 - 15:00，15:05 - 15:30
    public static final int[][] aShareSessionsWithLunch = { { 930, 1130 }, { 1300, 1500 },
            { 1505, 1530 } };
    // 盘后交易时段
    public static final int[][] afternoonSession = { { 1615, 1830 } };
    // 盘后交易时段（afterHoursNight）
    public static final int[][] nightSession = { { 1415, 1630 } };
    // PriceLine
    public static int priceLineColor = 0xFF387BF2;
    // PriceLine shadow color
    public static int priceLineShadowColor = 0x1F6DB0FF;
    // AvgLine
    public static int avgLineColor = 0xFFFFAE29;

    public static void loadSkinColors(Context context) {

        // Under type "0", index 0 is fall and index 2 is rise; any other value reverses them.
        // Index 1 is always flat.
        if ( AppSettings.getUpdownType().equals("0")) {
            candleColors = new int[] {
                    SkinHelper.getColor(context, R.color.skin_kline_candle_fall_color),
                    SkinHelper.getColor(context, R.color.skin_kline_candle_flat_color),
                    SkinHelper.getColor(context, R.color.skin_kline_candle_rise_color) };
        } else {
            candleColors = new int[] {
                    SkinHelper.getColor(context, R.color.skin_kline_candle_rise_color),
                    SkinHelper.getColor(context, R.color.skin_kline_candle_flat_color),
                    SkinHelper.getColor(context, R.color.skin_kline_candle_fall_color) };
        }

        textColor = SkinHelper.getColor(context, R.color.skin_kline_text_color);
        dividerColor = SkinHelper.getColor(context, R.color.skin_kline_divider_color);
        hintTextColor = SkinHelper.getColor(context, R.color.skin_kline_hint_text_color);
        crossLineColor = SkinHelper.getColor(context, R.color.skin_kline_cross_line_color);
        crossLineTextBgColor = SkinHelper.getColor(context,
                R.color.skin_kline_cross_line_text_bg_color);
        crossLineTimeTextBgColor = SkinHelper.getColor(
                context, R.color.skin_kline_cross_line_timetext_bg_color);
        crossLineTextColor = SkinHelper.getColor(context, R.color.skin_kline_cross_line_text_color);
        priceLineColor = SkinHelper.getColor(context, R.color.skin_timesharing_price_line_color);
        avgLineColor = SkinHelper.getColor(context, R.color.skin_timesharing_avg_line_color);
        priceLineShadowColor = SkinHelper.getColor(context,
                R.color.skin_timesharing_price_line_shadow_color);
    }

    /**
     * Counts minutes inclusive of both session ends. For the default table, 930..1130 becomes
     * minutes 570..690, which is 121 minutes, and 1300..1500 is another 121, for 242 in all.
     */
    public static int countTradeMinutes(String market, boolean aShare,
            boolean aShareSplitSession, boolean afterHours, boolean afterHoursNight) {
        int[][] sessions = getSessions(market, aShare, aShareSplitSession, afterHours,
                afterHoursNight);
        int count = 0;
        long startTime = 0;
        long endTime = 0;
        for (int index = 0; index < sessions.length; index++) {
            // HHMM is converted to minute of day so the subtraction works across hours. For
            // example, 1130 becomes 11*60+30 = 690.
            startTime = sessions[index][0] / 100 * 60 + sessions[index][0] % 100;
            endTime = sessions[index][1] / 100 * 60 + sessions[index][1] % 100;
            count += endTime - startTime + 1;
        }
        return count;
    }

    public static int[][] getSessions(String market, boolean isAshare, boolean aShareSplitSession,
            boolean afterHours, boolean afterHoursNight) {
        // The after-hours flags are checked first, so they override the market.
        if (afterHours) {
            if (afterHoursNight) {
                return nightSession;
            } else {
                return afternoonSession;
            }
        } else
            if ("hkex".equalsIgnoreCase(market) || "905".equalsIgnoreCase(market)
                    || "ggt".equalsIgnoreCase(market) || "szgt".equalsIgnoreCase(market)) {
                return hkSessions;
            } else
                if ("nyse".equalsIgnoreCase(market) || "nasdaq".equalsIgnoreCase(market)
                        || "809".equalsIgnoreCase(market) || "810".equalsIgnoreCase(market)) {
                    return singleSession;
                } else
                    if ("dowjones".equalsIgnoreCase(market)
                            || "gids".equalsIgnoreCase(market)) {
                        return singleSession;
                    } else
                        if (isAshare) {
                            return aShareSessions;
                        } else {
                            if (aShareSplitSession) {
                                return aShareSessionsWithLunch;
                            } else {
                                return defaultSessions;
                            }
                        }
    }

    /**
     * Reads the four digits just above the last four as MMDD. For example, 1231945 / 10000 = 123,
     * which formats as "01-23".
     */
    public static String formatDate(long time) {
        long timeref = time / 10000;
        timeref = timeref % 10000;
        return String.format("%02d-%02d", timeref / 100, timeref % 100);
    }

    public static String formatDateTime(long time) {

        return formatDate(time) + " " + formatTime(time);
    }

    /**
     * Reads the last four digits as HHMM, with the hour not zero-padded. For example, 1231945
     * gives "19:45" and 930 gives "9:30".
     */
    public static String formatTime(long time) {
        long timeref = time % 10000;
        return String.format("%d:%02d", timeref / 100, timeref % 100);
    }

    public static int[] getMinuteCodes(String market, boolean aShare,
            boolean aSharesplitSession, boolean afterHours, boolean afterHoursNight) {
        int[][] sessions = getSessions(market, aShare, aSharesplitSession, afterHours,
                afterHoursNight);
        // The array is sized by countTradeMinutes with the same arguments, so the loop below fills
        // it exactly and i never passes its end.
        int[] codes = new int[countTradeMinutes(market, aShare, aSharesplitSession, afterHours,
                afterHoursNight)];
        int startTime = 0;
        int endTime = 0;
        int code = 0;
        int i = 0;
        for (int index = 0; index < sessions.length; index++) {
            startTime = sessions[index][0] / 100 * 60 + sessions[index][0] % 100;
            endTime = sessions[index][1] / 100 * 60 + sessions[index][1] % 100;
            while (startTime <= endTime) {
                // Converting back from minute of day makes the codes roll over correctly, so 959
                // is followed by 1000, not 960.
                code = 100 * (startTime / 60) + startTime % 60;
                codes[i] = code;
                startTime++;
                i++;
            }
        }
        return codes;
    }

    public static boolean isTimeSharingSupported(PageData stock) {
        // Returns false only for SECT or HKSECT exchanges, or for bonds on SSE or SZSE. Every
        // other stock, and a null stock, returns true.
        if (stock == null
                || (stock.getExchange() != Exchange.SECT.getValue()
                && stock.getExchange() != Exchange.HKSECT.getValue() && ((stock
                .getExchange() != Exchange.SSE.getValue() && stock.getExchange() != Exchange.SZSE
                .getValue()) || stock.getSecuType1() != SecuType1.ST_BOND.getValue()))) {
            return true;
        }
        return false;
    }
}
