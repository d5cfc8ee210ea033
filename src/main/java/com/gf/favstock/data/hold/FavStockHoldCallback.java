/*
 * Handles the holdings reply requested by StockHoldApi.fetchAllStockHold. On error code 200 it
 * parses the JSON carried in the title; each entry of a "data" array becomes a FavStockItem, is
 * also added to com.gf.favstock.FavStockManager, and the full list goes to
 * data.FavStockManager.setStocks, which reloads the list. Without "data", only error_no 610355 is
 * recorded through setError; other error numbers and onError are ignored.
 */
package com.gf.favstock.data.hold;

import android.text.TextUtils;

import app.broker.CodeListDbHelper;
import app.cache.model.PageData;
import app.security.Security;
import app.grpc.message.ErrorDetail;

import com.gf.app.config2.AppSettings;
import com.gf.app.base.AppContext;
import com.gf.app.util.Logger;
import com.gf.favstock.data.FavStockManager;
import com.gf.favstock.item.FavStockItem;
import com.gf.trade.TradeCallback;

import gf.quote.object.market.Exchange;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class FavStockHoldCallback implements TradeCallback<ErrorDetail> {

    @Override
    public void onSuccess(ErrorDetail errorDetail) {
        Logger.info("errCode", " " + errorDetail.getErrorCode());
        Logger.info("errMsg", errorDetail.getErrorMessage());
        // Any other error code leaves the held stocks untouched.
        if (errorDetail.getErrorCode() == 200) {
            try {
                List<FavStockItem> stocks = new ArrayList<FavStockItem>();
                // The JSON payload arrives in the title field of the reply.
                JSONObject jsonObject = new JSONObject(errorDetail.getTitle());
                if (jsonObject.has("data")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        String code = object.getString("stock_code");
                        String market = object.getString("exchange_type");
                        // Simplified name by default, traditional for zh-HK, English for en-US;
                        // getString throws on a missing key, which aborts the whole parse.
                        String name = object.getString("stock_namegb");
                        if (AppSettings.isZhHk()) {// 繁体
                            name = object.getString("stock_namebig5");
                        } else if (AppSettings.isEnUs()) {// English
                            name = object.getString("stock_nameen");
                        }
                        int exchangeCode = StockHoldApi.toExchangeCode(market);
                        // Entries whose exchange_type maps to -1 are skipped.
                        if (exchangeCode != -1) {
                            if (exchangeCode == 161) {
                                if (!TextUtils.isEmpty(code)) {
                                    // 5位不足部分补零
                                    while (code.length() < 5) {
                                        code = "0" + code;
                                    }
                                }
                            } else if (exchangeCode == 0) {
                                // Exchange 0 is resolved against the local code list, NYSE first
                                // then NASDAQ; if neither knows the code it stays 0.
                                Security security = CodeListDbHelper.queryStock(Exchange.NYSE.getValue(), code);
                                if (security == null) {
                                    security = CodeListDbHelper.queryStock(Exchange.NASDAQ.getValue(), code);
                                }
                                if (security != null) {
                                    exchangeCode = security.getExchange();
                                }
                            }

                            PageData data = new PageData(exchangeCode, code);
                            data.setName(name);
                            // Fully qualified because the imported FavStockManager is a different
                            // class.
                            com.gf.favstock.FavStockManager.getInstance(AppContext.application).addStock(data, true);
                            stocks.add(new FavStockItem(exchangeCode, code, name, 7L));
                        }
                    }
                    // Called even when the array is empty, which replaces the held list with an
                    // empty one.
                    FavStockManager.setStocks(stocks);
                } else {
                    int error_no = jsonObject.getInt("error_no");
                    if (error_no == 610355) {
                        FavStockManager.setError(error_no, jsonObject.getString("error_msg"));
                    }
                }
            } catch (Throwable e) {
                // A failure partway through skips setStocks, while stocks already passed to
                // addStock stay added.
                Logger.error("TradeManager", e.toString());
            }
        }
    }

    @Override
    public void onError(int code, String error) {

    }

}
