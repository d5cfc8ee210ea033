package model.measure.report;

/**
 * Snapshot part of a QT_STOCK quote.
 */
public class SubGroup extends Group {
}
