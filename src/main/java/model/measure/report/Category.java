package model.measure.report;

/**
 * Snapshot part of a QT_WARRANT quote.
 */
public class Category extends Group {
}
