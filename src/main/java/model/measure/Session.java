/*
 * Holds one rank-list row: the security's page data, its quote packet and three rank figures. Each
 * is filled one by one through a setter.
 */
package model.measure;

import app.cache.model.PageData;

/**
 * One row of a rank list: the security, its quote and the rank figures.
 */
public class Session {
    /**
     * Kept as an int, while the three rank figures below are doubles. The shown code gives it no
     * unit.
     */
    private int priceBase;
    private PageData secuDetail;
    private double accRate;
    private double inflowRatio;
    private double contribution;
    /**
     * The row's quote. It is set through setQuote, like every other field here.
     */
    private Packet quote;

    public void setPriceBase(int priceBase) { this.priceBase = priceBase; }

    public void setSecuDetail(PageData secuDetail) { this.secuDetail = secuDetail; }

    public void setAccRate(double accRate) { this.accRate = accRate; }

    public void setInflowRatio(double inflowRatio) { this.inflowRatio = inflowRatio; }

    public void setContribution(double contribution) { this.contribution = contribution; }

    public void setQuote(Packet quote) { this.quote = quote; }
}
