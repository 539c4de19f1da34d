/*
 * Contract separate from RowItem, also identifying a row by an integer type.
 */
package app.ui.row;

public interface RowSpec {
    int getType();
}
