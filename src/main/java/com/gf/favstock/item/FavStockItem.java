/*
 * Extends the shared quote bean with favourite-list data: a group id, copies of the exchange and
 * code given at construction, a market string and a push flag. setExchange recomputes the market
 * on every call and forces three decimal places for the ggt and szgt markets. updateFromQuote
 * copies a fetched or pushed PageRequest into the bean; isHongKong and isUsMarket test the
 * construction-time exchange, which updates never change.
 */
package com.gf.favstock.item;

import android.text.TextUtils;

import com.gf.mobile.bean.StockQuote;
import com.gf.mobile.common.util.Utils;

import gf.quote.object.market.Exchange;

import app.cache.request.PageRequest;

public class FavStockItem extends StockQuote {
    public long groupId;
    public int exchange2;
    public String code2;

    public FavStockItem(int exchange, String code, String name, long groupId) {
        this.groupId = groupId;
        this.exchange2 = exchange;
        this.code2 = code;
        setExchange(exchange);
        setCode(code);
        setName(name);
    }

    private String market = "";

    @Override
    public void setExchange(int exchange) {
        super.setExchange(exchange);
        // Other markets keep whatever decimal places were set before.
        market = Utils.quoteExchangeToMarket(getExchange());
        if (market.equals("ggt") || market.equals("szgt")) {
            setDecimalPlaces(3);
        }
    }

    public String getMarket() {
        return market;
    }

    /**
     * A value set here holds only until the next setExchange.
     */
    public void setMarket(String market) {
        this.market = market;
    }

    private boolean pushEnabled = false;

    public void setPushEnabled(boolean pushEnabled) {
        this.pushEnabled = pushEnabled;
    }

    public boolean isPushEnabled() {
        return pushEnabled;
    }

    public boolean isHongKong() {
        return exchange2 == Exchange.HKEX.getValue() || exchange2 == Exchange.HKSECT.getValue();
    }

    public boolean isUsMarket() {
        return exchange2 == Exchange.NYSE.getValue() || exchange2 == Exchange.NASDAQ.getValue() || exchange2 == Exchange.GIDS.getValue() || exchange2 == Exchange.DOWJONES.getValue();
    }

    public void updateFromQuote(PageRequest request, boolean isPush) {
        // Decimal places are set before setExchange, so for ggt or szgt the value 3 replaces the
        // request's priority.
        this.setDecimalPlaces(request.getPriority());
        this.setPushEnabled(request.isForced());
        this.setExchange(request.getPageData().getExchange());
        // a push carries no name; the item keeps the one it has
        this.setName(TextUtils.isEmpty(request.getPageData().getDisplayTitle()) ? getDisplayTitle() : request.getPageData().getDisplayTitle());
        this.setTradingStatus(request.getCacheInfo().getDepth());
        // read back as stockPrice, roc and change, and by the price sort orders
        this.setLastPrice(request.getCacheInfo().getNow());
        this.setHighPrice(request.getCacheInfo().getRoc());
        this.setPrevClose(request.getCacheInfo().getChange());
        this.setPushEnabled(request.isForced());

        // Only non-push updates carry quote detail and a name; setting the exchange last leaves
        // market and decimals derived from the request's exchange.
        if (!isPush) {
            this.setQuoteDetail(request.getPageData().getSecurity());
            if (!TextUtils.isEmpty(request.getPageData().getDisplayTitle())) {
                this.setName(request.getPageData().getDisplayTitle());
            }
            if (request.getPageData().getSecurity() != null) {
                this.setExchange(request.getPageData().getExchange());
            }
        }
    }

}
