/*
 * Row item with title, subtitle, count, enabled flag and click callback, reported as row type 1.
 */
package app.ui.row;

public final class TextRow implements RowItem {
    public String title;
    public String subtitle;
    public int count;
    public boolean enabled;
    public Runnable onClick;

    @Override
    public int getType() {
        return 1;
    }
}
