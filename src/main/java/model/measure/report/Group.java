package model.measure.report;

import model.measure.base.BaseRecord;

import java.util.List;

/**
 * Snapshot part of a traded security: order-book levels and the inner/outer volumes.
 */
public class Group extends BaseRecord {
    private List<Point2> positions;
    private long in;
    private long out;

    public List<Point2> getPositions() { return positions; }

    public void setPositions(List<Point2> positions) { this.positions = positions; }

    public long getIn() { return in; }

    public void setIn(long in) { this.in = in; }

    public long getOut() { return out; }

    public void setOut(long out) { this.out = out; }
}
