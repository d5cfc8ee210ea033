package com.gf.mobile.control.quote.view.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import com.gf.app.config2.AppSettings;
import com.gf.mobile.common.skin.SkinHelper;
import com.gf.mobile.common.util.Utils;
import com.gf.mobile.control.quote.view.kline.indicator2.Candle;
import com.gf.mobile.control.quote.view.timesharing.TimeSharingHelper;
import com.gf.quotation.R;
import app.cache.model.PageData;

import gf.quote.object.quote.KLineType;
import gf.quote.object.secu.SecuType1;

/**
 * K线图相关辅助方法
 */
public class KLineHelper {
    // 蜡烛颜色
    public static int[] candleColors = new int[] {
        0xFF16BB1F, // 跌
        0xFFFFFFFF, // 平
        0xFFF91A1A // 涨
    };

    // 均线颜色
    public static int[] maColors = new int[] {
        0xFFFFFFFF, // MA1
        0xFF3580FD, // MA2
        0xFF33AC58, // MA3
        0xFFA937D9, // MA4
        0xFF8B1A1A, // MA5
        0xFFAAAAAA // MA6
    };

    // 技术指标颜色
    public static int[] techColors = new int[] {
        0xFFFFFFFF, // SUB1
        0xFFFFFF00, // SUB2
        0xFFC800FF, // SUB3
        0xFF00FF00, // SUB4
        0xFFAAAAAA // SUB5
    };

    // 默认字体颜色
    public static int textColor = 0xFFA7A7A7;

    // 默认分隔线颜色
    public static int dividerColor = 0xFFE0E0E0;

    // 默认边框颜色
    public static int frameColor = 0xFFD6D6D6;

    // 设置按钮颜色
    public static int settingBtnColor = 0xFF387EF5;

    // 提示文字颜色
    public static int hintTextColor = 0xFFFFB400;

    // 十字线颜色
    public static int crossLineColor = 0xFFBBBBBB;

    // 十字线文字背景颜色
    public static int crossLineTextBgColor = 0xFFDDDDDD;

    // 十字线时间文字背景颜色
    public static int crossLineTimeTextBgColor = 0xFFDDDDDD;

    // 十字线文字颜色
    public static int crossLineTextColor = 0xFF444444;

    public static int extraColor = 0xFF2D92ED;

    // 左对齐
    public static int alignLeft = 1;

    // 右对齐
    public static int alignRight = 2;

    // 上对齐
    public static int alignTop = 4;

    // 下对齐
    public static int alignBottom = 8;

    // 垂直居中对齐
    public static int alignVCenter = 16;

    // 水平居中对齐
    public static int alignHCenter = 32;

    // 完全居中对齐
    public static int alignCenter = alignVCenter | alignHCenter;

    /**
     * 加载皮肤颜色
     */
    public static void loadSkinColors(Context context) {
        // Any setting other than "0" swaps the rise and fall colors. Index 0 always means falling,
        // 1 flat and 2 rising, whatever color each holds.
        if (AppSettings.getUpdownType().equals("0")) {
            candleColors = new int[] {
                SkinHelper.getColor(context, R.color.skin_kline_candle_fall_color), // 跌
                SkinHelper.getColor(context, R.color.skin_kline_candle_flat_color), // 平
                SkinHelper.getColor(context, R.color.skin_kline_candle_rise_color) // 涨
            };
        } else { // 涨跌颜色对调
            candleColors = new int[] {
                SkinHelper.getColor(context, R.color.skin_kline_candle_rise_color), // 跌
                SkinHelper.getColor(context, R.color.skin_kline_candle_flat_color), // 平
                SkinHelper.getColor(context, R.color.skin_kline_candle_fall_color) // 涨
            };
        }

        // These keep lengths 6 and 5, the same as the default arrays.
        maColors = new int[] {
            SkinHelper.getColor(context, R.color.skin_kline_ma_1_color), // MA1
            SkinHelper.getColor(context, R.color.skin_kline_ma_2_color), // MA2
            SkinHelper.getColor(context, R.color.skin_kline_ma_3_color), // MA3
            SkinHelper.getColor(context, R.color.skin_kline_ma_4_color), // MA4
            SkinHelper.getColor(context, R.color.skin_kline_ma_5_color), // MA5
            SkinHelper.getColor(context, R.color.skin_kline_ma_6_color) // MA6
        };

        techColors = new int[] {
            SkinHelper.getColor(context, R.color.skin_kline_tech_1_color), // 技术指标1
            SkinHelper.getColor(context, R.color.skin_kline_tech_2_color), // 技术指标2
            SkinHelper.getColor(context, R.color.skin_kline_tech_3_color), // 技术指标3
            SkinHelper.getColor(context, R.color.skin_kline_tech_4_color), // 技术指标4
            SkinHelper.getColor(context, R.color.skin_kline_tech_5_color) // 技术指标5
        };

        // frameColor and extraColor are not reloaded here and keep their default values.
        textColor = SkinHelper.getColor(context, R.color.skin_kline_text_color); // 默认字体颜色
        dividerColor = SkinHelper.getColor(context, R.color.skin_kline_divider_color); // 默认分隔线颜色
        settingBtnColor = SkinHelper.getColor(context, R.color.skin_kline_setting_btn_color); // 设置按钮颜色
        hintTextColor = SkinHelper.getColor(context, R.color.skin_kline_hint_text_color); // 提示文字颜色
        crossLineColor = SkinHelper.getColor(context, R.color.skin_kline_cross_line_color); // 十字线颜色
        crossLineTextBgColor = SkinHelper.getColor(context, R.color.skin_kline_cross_line_text_bg_color); // 十字线文字背景颜色
        crossLineTimeTextBgColor = SkinHelper.getColor(context, R.color.skin_kline_cross_line_timetext_bg_color); // 十字线时间文字背景颜色
        crossLineTextColor = SkinHelper.getColor(context, R.color.skin_kline_cross_line_text_color); // 十字线文字颜色
    }

    /**
     * 根据比较值取得颜色
     * 
     * @param compValue 值
     * 
     * @return 颜色
     */
    public static int getColorByChange(double compValue) {
        // Zero counts as a rise, so the flat color at index 1 is never returned here.
        if (compValue < 0) {
            return candleColors[0];
        } else {
            return candleColors[2];
        }
    }

    /**
     * 格式化分时线标签
     * 
     * @param klineType K线类型
     * @param timestamp 时间戳
     * 
     * @return String
     */
    public static String formatTimeShareLabel(int klineType, long timestamp) {
        // Type 1 shows date and time; every other type shows only the time.
        if (klineType == 1) {
            return TimeSharingHelper.formatDateTime(timestamp);
        } else {
            return TimeSharingHelper.formatTime(timestamp);
        }
    }

    /**
     * 格式化K线时间
     * 
     * @param klineType K线类型
     * @param timestamp 时间戳
     * 
     * @return String
     */
    public static String formatKLineTime(int klineType, long timestamp) {
        // This relies on KLineType values being ordered numerically around KT_DAY. Types above day
        // show the date, day adds the week name, and lower types show the date with minutes.
        if (klineType > KLineType.KT_DAY.getValue()) {
            return Utils.formatQuoteTimeToYYYYMMDD(timestamp);
        } else if (klineType == KLineType.KT_DAY.getValue()) {
            return Utils.formatQuoteTimeToYYYYMMDD(timestamp) + " "
                + Utils.getQuoteTimeWeekName(timestamp);
        } else {
            return Utils.formatQuoteTimeToYYYYMMDDHHmm(timestamp);
        }
    }

    /**
     * 取得蜡烛颜色数据
     * 
     * @param candle 蜡烛数据
     * 
     * @return 涨跌颜色数据
     */
    public static int getCandleColor(Candle candle) {
        // 比较收盘价和开盘价
        int comp = Double.compare(candle.close, candle.open);

        // 两者相等时,比较开盘价和昨收价
        if (comp == 0) {
            // If close equals open, open is compared with preClose instead. If that also ties, the
            // candle gets the rise color, never the flat one.
            comp = Double.compare(candle.open, candle.preClose);
        }

        if (comp < 0) {
            return candleColors[0]; // 跌
        } else {
            return candleColors[2]; // 涨
        }
    }

    /**
     * 画线
     * 
     * @param canvas 画布数据
     * @param paint 画笔数据
     * @param x1
     *            Start x1 coordinate the line
     * @param y1
     *            Start y1 coordinate the line
     * @param x2
     *            End x2 coordinate the line
     * @param y2
     *            End y2 coordinate the line
     */
    public static void drawLine(Canvas canvas, Paint paint, float x1, float y1,
        float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        canvas.drawPath(path, paint);
    }

    /**
     * 取得字体高度
     * 
     * @param fm 字体FontMetrics数据
     * 
     * @return 字体高度
     */
    public static int getFontHeight(Paint.FontMetrics fm) {
        // The height runs from top to descent, is rounded up, and gets 2 pixels of padding. For
        // example, top -11.2 and descent 3.1 give ceil(14.3) + 2 = 17.
        return (int) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * 取得文字宽度
     * 
     * @param str 字符串
     * @param paint 画笔数据
     * 
     * @return 文字宽度
     */
    public static int measureTextWidth(String str, Paint paint) {
        // The width is truncated and then 1 is added, so 40.3 gives 41 and an exact 40.0 also
        // gives 41.
        return (int) paint.measureText(str) + 1;
    }

    /**
     * 绘制带对齐方式的文字
     * 
     * @param canvas 画布数据
     * @param paint 画笔数据
     * @param str 字符串
     * @param x X坐标
     * @param y Y坐标
     * @param align 对齐方式
     */
    public static void drawAlignedText(Canvas canvas, Paint paint,
        String str, int x, int y, int align) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        // 水平居中对齐
        if ((align & alignHCenter) == alignHCenter) {
            // HCenter takes precedence over Right when both are set. With neither set, x stays as
            // the left edge.
            int halfLength = (int) measureTextWidth(str, paint) / 2;
            x = x - halfLength;
        } else if ((align & alignRight) == alignRight) {
            int allLength = (int) measureTextWidth(str, paint);
            x = x - allLength;
        }

        // 垂直居中对齐
        if ((align & alignVCenter) == alignVCenter) {
            // y becomes the centre line, and the baseline is placed half the font height below it
            // minus bottom. For example, height 17 and bottom 3.5 give y + 8 - 3.
            int halfHeight = (int) getFontHeight(fontMetrics) / 2;
            y = y + halfHeight - (int) fontMetrics.bottom;
        } else if ((align & alignBottom) == alignBottom) {
            y = y - (int) fontMetrics.bottom;
        } else {
            // Top is the default whenever neither VCenter nor Bottom is set, so the alignTop bit
            // itself is never tested.
            int fontHeight = (int) getFontHeight(paint.getFontMetrics());
            y = y + fontHeight - (int) fontMetrics.bottom;
        }

        canvas.drawText(str, x, y, paint);
    }

    /**
     * 绘制带对齐方式的文字
     * 
     * @param canvas 画布数据
     * @param paint 画笔数据
     * @param str 字符串
     * @param rect 矩形数据
     * @param align 对齐方式
     */
    public static void drawTextInRect(Canvas canvas, Paint paint,
        String str, Rect rect, int align) {

        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        int x, y;
        // Precedence is the same as in drawAlignedText: HCenter, then Right, then left edge. The
        // rect width and the text width are each halved with integer rounding down.
        if ((align & alignHCenter) == alignHCenter) { // 水平居中对齐
            x = rect.left + rect.width() / 2 - (int) measureTextWidth(str, paint)
                / 2;
        } else if ((align & alignRight) == alignRight) { // 水平右对齐
            x = rect.right - (int) measureTextWidth(str, paint);
        } else {
            x = rect.left;
        }

        if ((align & alignVCenter) == alignVCenter) { // 垂直居中对齐
            y = rect.top + rect.height() / 2 + (int) getFontHeight(fontMetrics)
                / 2 - (int) fontMetrics.bottom;
        } else if ((align & alignBottom) == alignBottom) { // 垂直下对齐
            y = rect.bottom - (int) fontMetrics.bottom;
        } else { // 垂直上对齐
            // Top is the default, as in drawAlignedText.
            y = rect.top + (int) getFontHeight(paint.getFontMetrics())
                - (int) fontMetrics.bottom;
        }

        canvas.drawText(str, x, y, paint);
    }

    /**
     * 格式化K线日期显示
     * 
     * @param klineType K线类型
     * @param timestamp 时间戳
     * 
     * @return Date string
     */
    public static String formatKLineDate(int klineType, long timestamp) {
        // Month and longer types show year and month. Types from day up to month show the full
        // date. Shorter types include minutes.
        if (klineType >= KLineType.KT_MONTH.getValue()) {
            return Utils.formatQuoteTimeToYYYYMM(timestamp);
        } else if (klineType >= KLineType.KT_DAY.getValue()) {
            return Utils.formatQuoteTimeToYYYYMMDD(timestamp);
        } else {
            return Utils.formatQuoteTimeToYYYYMMDDHHmm(timestamp);
        }
    }

    /**
     * 将数字形式的日期格式化为YYYY-MM-DD
     * 
     * @param timestamp 日期
     * 
     * @return YYYY-MM-DD格式的字符串,长度不足10位时返回空串
     */
    public static String formatDateString(long timestamp) {
        // Only the first 8 digits are kept. 1234567890 gives "1234-56-78". Inputs with fewer than
        // 10 characters return an empty string.
        StringBuilder sb = new StringBuilder(String.valueOf(timestamp));
        if (sb.length() < 10) {
            return ""; // 长度不够
        }
        // The insert at 6 is done first so that offset 4 still points at the original digit
        // position.
        sb.insert(6, "-").insert(4, "-");
        return sb.substring(0, 10);
    }

    /**
     * 判断当前Pagedata的证券是否为市场161下的指数
     * 
     * @return 是否为指数
     */
    public static boolean isIndex(PageData pageData) {
        // A null pageData counts as not an index. Only security type ST_INDEX in market 161
        // qualifies.
        if (pageData == null
            || pageData.getExchange() != 161
            || pageData.getSecuType1() != SecuType1.ST_INDEX.getValue()) {
            return false;
        }

        return true;
    }

    /**
     * 港股不显示成交量指标; a null stock keeps it.
     */
    public static boolean shouldHideVolume(PageData stock) {
        return stock != null && stock.isHongKongMarket();
    }

    /**
     * 判断值是否是-0.0和0.0附近
     * 
     * @return 是否接近0
     */
    public static boolean isNearZero(double value) {
        // Both bounds are exclusive. Both 0.0 and -0.0 fall inside.
        return value > -0.0001 && value < 0.0001;
    }
}
