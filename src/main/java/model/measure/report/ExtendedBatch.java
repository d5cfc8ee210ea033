package model.measure.report;

/**
 * Snapshot part of a QT_SECTOR quote: an index part plus the sector's average index.
 */
public class ExtendedBatch extends Batch {
    private double avgIndex;

    public void setAvgIndex(double avgIndex) { this.avgIndex = avgIndex; }
}
