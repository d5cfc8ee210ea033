/*
 * Holds one order-book level: a bid price and size paired with an ask price and size. Group keeps
 * a list of these as its positions.
 */
package model.measure.report;

/**
 * One level of the order book: bid and ask price with their sizes.
 */
public class Point2 {
    private double bidPrice;
    /**
     * Sizes are longs and prices are doubles. Any field never set reads as zero.
     */
    private long bidSize;
    private double askPrice;
    private long askSize;

    public double getBidPrice() { return bidPrice; }

    public void setBidPrice(double bidPrice) { this.bidPrice = bidPrice; }

    public long getBidSize() { return bidSize; }

    public void setBidSize(long bidSize) { this.bidSize = bidSize; }

    public double getAskPrice() { return askPrice; }

    public void setAskPrice(double askPrice) { this.askPrice = askPrice; }

    public long getAskSize() { return askSize; }

    public void setAskSize(long askSize) { this.askSize = askSize; }
}
