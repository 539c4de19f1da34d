/*
 * Row spec holding a title and subtitle, reported as row type 0.
 */
package app.ui.row;

public final class LabelRow implements RowSpec {
    public String title;
    public String subtitle;

    @Override
    public int getType() {
        return 0;
    }
}
