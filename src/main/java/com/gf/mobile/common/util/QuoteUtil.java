/*
 * Checks quote responses for errors and gives the display text for the K-line price-adjustment
 * mode. The error check reads the error carried by the response data, and the adjustment text
 * either comes from a mode passed in or from the mode currently stored in the K-line settings.
 */
package com.gf.mobile.common.util;

import app.kline.translate.KLineTextTranslator;
import app.kline.settings.KLineSettings;
import app.cache.error.ErrorInfo;
import com.gf.app.util.Logger;
import com.gf.mobile.model.domain.base.DomainData;
import com.gf.mobile.model.domain.callback.DomainResponseCallback;

public class QuoteUtil {

    /**
     * 判断行情信息是否出错
     */
    public static boolean checkQuoteStreamError(String quoteUrl, DomainData data, DomainResponseCallback callback){
        // The callback is only used as a gate: with no callback, no error is logged or reported,
        // even when the data carries one.
        ErrorInfo errorInfo = data.getError();

        if(errorInfo != null && callback != null){
            Logger.info(quoteUrl, data.key()+"请求返回错误:" + data.getError());
            // An error object whose code is 0 is logged but not treated as an error, so only a
            // non-zero code returns true.
            if(errorInfo.getCode() == 0){
                return false;
            }else{
                return true;
            }
        }
        return false;
    }



    public static String getAdjustedText(int adjustedMode)
    {
        // Mode 1 maps to 前复权 and mode 2 to 后复权; every other value, including 0 or an unknown mode,
        // falls through to 不复权. Each label passes through the translator before it is returned.
        return adjustedMode == 1 ? KLineTextTranslator.translate("前复权") : adjustedMode == 2 ? KLineTextTranslator.translate("后复权") : KLineTextTranslator.translate("不复权");
    }

    public static String getCurrAdjustedText()
    {
        // Reads the adjustment mode from the current K-line settings each time, so the label
        // follows any later change to those settings.
        int adjustedMode = KLineSettings.getAdjustedConfig().getAdjustMode();
        return getAdjustedText(adjustedMode);
    }

}
