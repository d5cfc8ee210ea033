/*
 * Requests the user's full stock holdings and maps a holding's exchange_type to an exchange code.
 * fetchAllStockHold does nothing unless the user is logged in to trading, picks the endpoint by
 * build environment and sends the request through TradeClient with a FavStockHoldCallback that
 * parses the reply.
 */
package com.gf.favstock.data.hold;

import com.gf.app.base.AppContext;
import com.gf.app.session.TradeLoginManager;
import com.gf.trade.TradeClient;
import com.gf.trade.TradeRequest;

public class StockHoldApi {

    public static void fetchAllStockHold() {
        // Returning early means no callback runs and the held list is not updated.
        if (!TradeLoginManager.isLoggedIn()){
            return;
        }

        TradeRequest request = new TradeRequest();
        request.method = "GET";
        // UAT2 is checked before the general test build, so a UAT2 build always uses the UAT2
        // host.
        if (AppContext.isUat2()) {
            request.url = "http://uat2.trade-api.example/api/v1/user/all_stock_hold?query_mode=1";
        } else if (AppContext.isTestBuild()) {
            request.url = "http://uat.trade-api.example/api/v1/user/all_stock_hold?query_mode=1";
        } else {
            request.url = "https://trade-api.example/api/v1/user/all_stock_hold?query_mode=1";
        }
        request.params = "";
        request.body = "";
        request.needLogin = true;

        TradeClient.getInstance().send(request, new FavStockHoldCallback());
    }


    // Maps a holding's exchange_type to an exchange code, -1 if unknown
    public static int toExchangeCode(String market) {
        int exchangeCode = -1;
        // Case-sensitive and several types share one code; a null market throws.
        switch (market) {
            case "1":
                exchangeCode = 101;
                break;
            case "2":
                exchangeCode = 105;
                break;
            case "H":
                exchangeCode = 105;
                break;
            case "K":
                exchangeCode = 161;
                break;
            case "D":
                exchangeCode = 101;
                break;
            case "v":
                exchangeCode = 105;
                break;
            case "t":
                exchangeCode = 101;
                break;
            case "P":
                // 0 marks a US code whose exchange FavStockHoldCallback resolves later from the
                // local code list.
                exchangeCode = 0;
                break;
        }
        return exchangeCode;
    }
}
