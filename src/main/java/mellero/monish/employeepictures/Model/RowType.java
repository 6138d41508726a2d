package mellero.monish.employeepictures.Model;

/**
 * Marks a list entry as either an ordinary row or a header.
 */
public enum RowType {
    ROW,
    HEADER
}
