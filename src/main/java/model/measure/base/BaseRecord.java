/*
 * Holds the snapshot figures that every snapshot part shares. The boxed fields start null and stay
 * null until their setter runs, so callers must null-check getPe, getPb, getVolumeRatio,
 * getCittRatio, getCittDiff, getAskSize and getBidSize.
 */
package model.measure.base;

/**
 * Type-specific part of a quote snapshot. Boxed values stay null when the server sent none.
 */
public class BaseRecord {
    private Double pe;
    private Double pb;
    private Double volumeRatio;
    private Double cittRatio;
    private Long cittDiff;
    private Long askSize;
    private Long bidSize;
    /**
     * A primitive, so it reads 0.0 rather than null when never set. A caller cannot tell an unsent
     * rate from a real zero.
     */
    private double turnoverRate;

    public Double getPe() { return pe; }

    /**
     * Takes a primitive and autoboxes it, so after one call pe can no longer be set back to null
     * through this setter.
     */
    public void setPe(double pe) { this.pe = pe; }

    public Double getPb() { return pb; }

    public void setPb(double pb) { this.pb = pb; }

    public Double getVolumeRatio() { return volumeRatio; }

    public void setVolumeRatio(double volumeRatio) { this.volumeRatio = volumeRatio; }

    public Double getCittRatio() { return cittRatio; }

    public void setCittRatio(double cittRatio) { this.cittRatio = cittRatio; }

    public Long getCittDiff() { return cittDiff; }

    /**
     * Takes a boxed Long, unlike the double setters above, so passing null clears the value again.
     */
    public void setCittDiff(Long cittDiff) { this.cittDiff = cittDiff; }

    public Long getAskSize() { return askSize; }

    public void setAskSize(Long askSize) { this.askSize = askSize; }

    public Long getBidSize() { return bidSize; }

    public void setBidSize(Long bidSize) { this.bidSize = bidSize; }

    public double getTurnoverRate() { return turnoverRate; }

    public void setTurnoverRate(double turnoverRate) { this.turnoverRate = turnoverRate; }
}
