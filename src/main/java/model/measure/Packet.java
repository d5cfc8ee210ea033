/*
 * A mutable snapshot filled field by field through its setters. It computes nothing, so change,
 * roc, amplitude and average stay 0 unless set. timeStamp, kind and visible have setters but no
 * getters, so they cannot be read back through this class.
 */
package model.measure;

import model.measure.base.BaseRecord;

/**
 * Quote snapshot of one security, prices already scaled by the price base.
 */
public class Packet {
    /**
     * The int timeStamp and the long time are separate fields, and neither is derived from the
     * other.
     */
    private int timeStamp;
    private int kind;
    private long time;
    /**
     * Per the class comment, prices are already divided by the price base, so no further scaling
     * is applied when they are read.
     */
    private double now;
    private double change;
    private double roc;
    private long lua;
    /**
     * Primitive booleans default to false, so an unset darkMarket reads as false.
     */
    private boolean darkMarket;
    private boolean visible;
    private double preClose;
    private double open;
    private double high;
    private double low;
    /**
     * close is stored apart from now, and setting one leaves the other unchanged.
     */
    private double close;
    private double amplitude;
    private double average;
    private double amount;
    /**
     * volume is a whole-number long, while amount is a double.
     */
    private long volume;
    private int depth;
    private int marketStatus;
    /**
     * The only object field; it stays null until setBaseRecord is called, so callers of
     * getBaseRecord must handle null.
     */
    private BaseRecord baseRecord;

    public void setTimeStamp(int timeStamp) { this.timeStamp = timeStamp; }

    public void setKind(int kind) { this.kind = kind; }

    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public double getNow() { return now; }

    public void setNow(double now) { this.now = now; }

    public double getChange() { return change; }

    public void setChange(double change) { this.change = change; }

    public double getRoc() { return roc; }

    public void setRoc(double roc) { this.roc = roc; }

    public long getLua() { return lua; }

    public void setLua(long lua) { this.lua = lua; }

    public boolean isDarkMarket() { return darkMarket; }

    public void setDarkMarket(boolean darkMarket) { this.darkMarket = darkMarket; }

    public void setVisible(boolean visible) { this.visible = visible; }

    public double getPreClose() { return preClose; }

    public void setPreClose(double preClose) { this.preClose = preClose; }

    public double getOpen() { return open; }

    public void setOpen(double open) { this.open = open; }

    public double getHigh() { return high; }

    public void setHigh(double high) { this.high = high; }

    public double getLow() { return low; }

    public void setLow(double low) { this.low = low; }

    public double getClose() { return close; }

    public void setClose(double close) { this.close = close; }

    public double getAmplitude() { return amplitude; }

    public void setAmplitude(double amplitude) { this.amplitude = amplitude; }

    public double getAverage() { return average; }

    public void setAverage(double average) { this.average = average; }

    public double getAmount() { return amount; }

    public void setAmount(double amount) { this.amount = amount; }

    public long getVolume() { return volume; }

    public void setVolume(long volume) { this.volume = volume; }

    public void setDepth(int depth) { this.depth = depth; }

    public int getDepth() { return depth; }

    public int getMarketStatus() { return marketStatus; }

    public void setMarketStatus(int marketStatus) { this.marketStatus = marketStatus; }

    public BaseRecord getBaseRecord() { return baseRecord; }

    public void setBaseRecord(BaseRecord baseRecord) { this.baseRecord = baseRecord; }
}
