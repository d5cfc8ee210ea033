package model.measure.report;

/**
 * Snapshot part of a QT_HKSTOCK quote, with the volatility control (vcm) and closing auction (cas)
 * figures.
 */
public class Header extends Group {
    private Options vcm;
    private Config cas;

    public void setVcm(Options vcm) { this.vcm = vcm; }

    public void setCas(Config cas) { this.cas = cas; }

    /** Volatility control window: start, end, upper, lower and reference price. */
    public static class Options {
        public final long start;
        public final long end;
        public final double upperPrice;
        public final double lowerPrice;
        public final double refPrice;

        public Options(long start, long end, double upperPrice, double lowerPrice, double refPrice) {
            this.start = start;
            this.end = end;
            this.upperPrice = upperPrice;
            this.lowerPrice = lowerPrice;
            this.refPrice = refPrice;
        }
    }

    /** Closing auction: reference, lower and upper price, imbalance direction and volume. */
    public static class Config {
        public final double refPrice;
        public final double lowerPrice;
        public final double upperPrice;
        public final int imbDirection;
        public final long imbVolume;

        public Config(double refPrice, double lowerPrice, double upperPrice, int imbDirection, long imbVolume) {
            this.refPrice = refPrice;
            this.lowerPrice = lowerPrice;
            this.upperPrice = upperPrice;
            this.imbDirection = imbDirection;
            this.imbVolume = imbVolume;
        }
    }
}
