package model.measure;

/**
 * One time-sharing (intraday) point. misses is the time as yyyyMMddHHmm, so misses % 10000 is the
 * minute of the day. hits is the volume, turnover the change and weight the rate of change.
 */
public class Summary {
    private long misses;
    private double prevClose;
    private double price;
    private double stockAvgPrice;
    private long hits;
    private double amount;
    private double turnover;
    private double weight;
    private double indexAvgPrice;

    public long getMisses() { return misses; }

    public void setMisses(long misses) { this.misses = misses; }

    public double getPrevClose() { return prevClose; }

    public void setPrevClose(double prevClose) { this.prevClose = prevClose; }

    public double getPrice() { return price; }

    public void setPrice(double price) { this.price = price; }

    public double getStockAvgPrice() { return stockAvgPrice; }

    public void setStockAvgPrice(double stockAvgPrice) { this.stockAvgPrice = stockAvgPrice; }

    public long getHits() { return hits; }

    public void setHits(long hits) { this.hits = hits; }

    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public double getTurnover() { return turnover; }

    public void setTurnover(double turnover) { this.turnover = turnover; }

    public double getWeight() { return weight; }

    public void setWeight(double weight) { this.weight = weight; }

    public double getIndexAvgPrice() { return indexAvgPrice; }

    public void setIndexAvgPrice(double indexAvgPrice) { this.indexAvgPrice = indexAvgPrice; }
}
