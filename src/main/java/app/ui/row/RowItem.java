/*
 * Contract for row objects that identify themselves through getType's integer.
 */
package app.ui.row;

public interface RowItem {
    int getType();
}
