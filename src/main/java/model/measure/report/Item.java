package model.measure.report;

/**
 * Snapshot part of a QT_FUND quote.
 */
public class Item extends Group {
}
