/*
 * A plain data holder with no logic: each field has a getter and setter, and nothing here is
 * computed, checked or kept consistent, so nets, totals and proportions hold only what the filling
 * code stored.
 */
package model.measure;

/**
 * Capital flow of one security: inflows and outflows by order size (big, middle, small), their nets
 * and their proportions in percent.
 */
public class Measurement {
    private long time;
    private long total;
    private long bin;
    private long min;
    private long sin;
    private long bout;
    private long mout;
    private long sout;
    /**
     * The net fields are stored separately rather than derived, so setting bin or bout leaves
     * netBin unchanged.
     */
    private long netBin;
    private long netMin;
    private long netSin;
    /**
     * in, out and netIn are likewise independent of the per-size fields, and nothing here sums
     * them.
     */
    private long in;
    private long out;
    private long netIn;
    /**
     * Per the class comment these proportions are percentages, so 12.5 means 12.5% rather than
     * 0.125; nothing checks that they add up to 100.
     */
    private double binProp;
    private double minProp;
    private double sinProp;
    private double boutProp;
    private double moutProp;
    private double soutProp;

    /**
     * The accessors below are plain field reads and writes without validation, so a new object
     * reads 0 everywhere.
     */
    public long getTime() { return time; }

    public void setTime(long time) { this.time = time; }

    public long getTotal() { return total; }

    public void setTotal(long total) { this.total = total; }

    public long getBin() { return bin; }

    public void setBin(long bin) { this.bin = bin; }

    public long getMin() { return min; }

    public void setMin(long min) { this.min = min; }

    public long getSin() { return sin; }

    public void setSin(long sin) { this.sin = sin; }

    public long getBout() { return bout; }

    public void setBout(long bout) { this.bout = bout; }

    public long getMout() { return mout; }

    public void setMout(long mout) { this.mout = mout; }

    public long getSout() { return sout; }

    public void setSout(long sout) { this.sout = sout; }

    public long getNetBin() { return netBin; }

    public void setNetBin(long netBin) { this.netBin = netBin; }

    public long getNetMin() { return netMin; }

    public void setNetMin(long netMin) { this.netMin = netMin; }

    public long getNetSin() { return netSin; }

    public void setNetSin(long netSin) { this.netSin = netSin; }

    public long getIn() { return in; }

    public void setIn(long in) { this.in = in; }

    public long getOut() { return out; }

    public void setOut(long out) { this.out = out; }

    public long getNetIn() { return netIn; }

    public void setNetIn(long netIn) { this.netIn = netIn; }

    public double getBinProp() { return binProp; }

    public void setBinProp(double binProp) { this.binProp = binProp; }

    public double getMinProp() { return minProp; }

    public void setMinProp(double minProp) { this.minProp = minProp; }

    public double getSinProp() { return sinProp; }

    public void setSinProp(double sinProp) { this.sinProp = sinProp; }

    public double getBoutProp() { return boutProp; }

    public void setBoutProp(double boutProp) { this.boutProp = boutProp; }

    public double getMoutProp() { return moutProp; }

    public void setMoutProp(double moutProp) { this.moutProp = moutProp; }

    public double getSoutProp() { return soutProp; }

    public void setSoutProp(double soutProp) { this.soutProp = soutProp; }
}
