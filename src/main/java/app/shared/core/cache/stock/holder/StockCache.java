package app.shared.core.cache.stock.holder;

import com.gf.mobile.bean.StockParcel;

/**
 * Hands the stock list to the landscape quote screen: start() stores it here and the screen reads
 * it back, so the intent carries only the index.
 */
public class StockCache {
    private static final StockCache INSTANCE = new StockCache();

    private StockParcel[] stocks;

    public static StockCache getInstance() {
        return INSTANCE;
    }

    public StockParcel[] getStocks() {
        return stocks;
    }

    public void setStocks(StockParcel[] stocks) {
        this.stocks = stocks;
    }
}
