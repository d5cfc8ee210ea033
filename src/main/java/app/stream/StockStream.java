/*
 * Associates one security with its page subscription data. Identity is decided by the security's
 * isSameSecurity, and the key string is built from its exchange and code. copyFrom passes along
 * only the subscription reference beyond the superclass state.
 */
package app.stream;

import app.cache.model.PageData;
import app.security.Security;
import com.gf.mobile.model.domain.base.DomainData;

public class StockStream extends DomainData {
    private Security stockKey;

    private PageData subscription;

    /**
     * Compares securities with isSameSecurity rather than through the key string.
     */
    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(stream instanceof StockStream) {
            final StockStream other = (StockStream) stream;
            return stockKey.isSameSecurity(other.stockKey);
        }
        return false;
    }

    /**
     * Exchange 2 and code "Y" give "StockStream->2:Y".
     */
    public static String buildKey(int exchange, String code) {
        return "StockStream->" + exchange + ":" + code;
    }

    public StockStream(Security stockKey) {
        this.stockKey = stockKey;
    }

    /**
     * The subscription is shared by reference, not duplicated.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;

        super.copyFrom(domain);

        StockStream other = (StockStream) domain;
        this.subscription = other.subscription;
    }

    public StockStream(int exchange, String code) {
        this(new Security(exchange, code));
    }

    /**
     * The copy shares the same Security object as this stream.
     */
    public DomainData clone() {
        StockStream copy = new StockStream(stockKey);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String key() {
        return buildKey(stockKey.getExchange(), stockKey.getCode());
    }

    /**
     * Despite the name, this stores the subscription that getSubscription returns.
     */
    public void setError(PageData subscription) {
        this.subscription = subscription;
    }

    public Security getStockKey() {
        return stockKey;
    }

    public PageData getSubscription() {
        return subscription;
    }
}
