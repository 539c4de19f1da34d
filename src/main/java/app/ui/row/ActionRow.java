package app.ui.row;

/**
 * RowItem of type 0; action starts null and nothing here assigns it.
 */
public final class ActionRow implements RowItem {
    public Runnable action;

    @Override
    public int getType() {
        return 0;
    }

    // Always throws; instances are created through the int constructor.
    public ActionRow() {
        throw null;
    }

    public ActionRow(int i) {}
}
