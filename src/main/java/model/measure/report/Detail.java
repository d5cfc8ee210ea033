package model.measure.report;

/**
 * Snapshot part of a QT_BOND quote, with the weighted average prices.
 */
public class Detail extends Group {
    private double wap;
    private double wapCbp;
    private double pwap;
    private double pcbp;

    public void setWap(double wap) { this.wap = wap; }

    public void setWapCbp(double wapCbp) { this.wapCbp = wapCbp; }

    public void setPwap(double pwap) { this.pwap = pwap; }

    public void setPcbp(double pcbp) { this.pcbp = pcbp; }
}
