package model.measure.report;

import app.cache.request.PageRequest;
import model.measure.base.BaseRecord;

import java.util.List;

/**
 * Snapshot part of a QT_INDEX quote: rising, flat and falling counts and the leading securities.
 */
public class Batch extends BaseRecord {
    private int rise;
    private int draw;
    private int fall;
    private List<PageRequest> points;

    public void setRise(int rise) { this.rise = rise; }

    public void setDraw(int draw) { this.draw = draw; }

    public void setFall(int fall) { this.fall = fall; }

    public void setPoints(List<PageRequest> points) { this.points = points; }
}
