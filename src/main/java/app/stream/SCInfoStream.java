/*
 * Holds the stock connect market list and info response for one market key, and uses that key for
 * identity. copyFrom gives the copy its own list of markets, while the response is left behind.
 * The key string is built directly from marketKey.
 */
package app.stream;

import com.gf.mobile.model.domain.base.DomainData;
import gf.quote.api.client.SCInfoRsp;
import gf.quote.object.quote.StockConnectMarket;

import java.util.ArrayList;
import java.util.List;

public class SCInfoStream extends DomainData {

    private List<StockConnectMarket> markets = new ArrayList<>();
    public SCInfoRsp scInfo;

    private String marketKey;


    /**
     * A null marketKey on this stream makes it match nothing except itself, because the identity
     * check runs first.
     */
    protected boolean isSameStream(DomainData stream) {
        if(this == stream) return true;
        if(marketKey == null || stream == null) return false;

        if(stream instanceof SCInfoStream) {
            final SCInfoStream other = (SCInfoStream)stream;
            return marketKey.equals(other.marketKey);
        }

        return false;
    }


    public SCInfoStream(final String marketKey) {
        this.marketKey = marketKey;
    }

    /**
     * The markets list is copied into a new list; scInfo is not carried over.
     */
    protected void copyFrom(DomainData domain) {
        if(!isSameStream(domain)) return;
        super.copyFrom(domain);
        SCInfoStream other = (SCInfoStream)domain;
        this.markets = new ArrayList<>(other.markets);
    }

    public DomainData clone() {
        SCInfoStream copy = new SCInfoStream(this.marketKey);
        copy.copyFrom(this);
        return copy;
    }

    @Override
    public String key() {
        // With a null marketKey this yields "SCInfoStream->null" through ordinary string
        // concatenation.
        return "SCInfoStream->" + marketKey;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show through getMarkets().
     */
    public void setMarkets(List<StockConnectMarket> markets) {
        this.markets = markets;
    }

    public void setMarketKey(String marketKey) {
        this.marketKey = marketKey;
    }

    public List<StockConnectMarket> getMarkets() {
        return markets;
    }

    public String getMarketKey() {
        return marketKey;
    }
}
