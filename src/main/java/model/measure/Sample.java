/*
 * Holds one bar's values as set by the filling code and computes none of them. volumeAfter and
 * amountAfter have no getters of their own and are read only through getPosition and
 * getSettlePrice. change and roc have setters but no getters, so they cannot be read from this
 * class.
 */
package model.measure;

/**
 * One K-line bar, prices already scaled by the price base. getPosition and getSettlePrice give the
 * after-hours volume and amount, as Candle and the KCB headers read them.
 */
public class Sample {
    private long timestamp;
    private double preClose;
    private double open;
    private double close;
    private double high;
    private double low;
    private double averagePrice;
    private long volume;
    private double amount;
    /**
     * Read only through getPosition.
     */
    private long volumeAfter;
    /**
     * Read only through getSettlePrice; it is a double like amount, while volumeAfter is a long
     * like volume.
     */
    private double amountAfter;
    private double change;
    private double roc;
    /**
     * Stored as given; nothing here derives it from volume.
     */
    private double turnoverRate;

    public long getTimestamp() { return timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public double getPreClose() { return preClose; }

    public void setPreClose(double preClose) { this.preClose = preClose; }

    public double getOpen() { return open; }

    public void setOpen(double open) { this.open = open; }

    public double getClose() { return close; }

    public void setClose(double close) { this.close = close; }

    public double getHigh() { return high; }

    public void setHigh(double high) { this.high = high; }

    public double getLow() { return low; }

    public void setLow(double low) { this.low = low; }

    public double getAveragePrice() { return averagePrice; }

    public void setAveragePrice(double averagePrice) { this.averagePrice = averagePrice; }

    public long getVolume() { return volume; }

    public void setVolume(long volume) { this.volume = volume; }

    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public void setVolumeAfter(long volumeAfter) { this.volumeAfter = volumeAfter; }

    public void setAmountAfter(double amountAfter) { this.amountAfter = amountAfter; }

    public void setChange(double change) { this.change = change; }

    public void setRoc(double roc) { this.roc = roc; }

    public double getTurnoverRate() { return turnoverRate; }

    public void setTurnoverRate(double turnoverRate) { this.turnoverRate = turnoverRate; }

    /**
     * Returns volumeAfter, so any change to how volumeAfter is filled changes what getPosition
     * callers see.
     */
    public long getPosition() { return volumeAfter; }

    /**
     * Returns amountAfter as stored, not a price computed from it.
     */
    public double getSettlePrice() { return amountAfter; }
}
