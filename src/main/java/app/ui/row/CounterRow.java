/*
 * Row spec carrying a single count, reported as row type 2.
 */
package app.ui.row;

public final class CounterRow implements RowSpec {
    public int count;

    @Override
    public int getType() {
        return 2;
    }
}
