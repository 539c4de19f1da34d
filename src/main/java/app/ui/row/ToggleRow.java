package app.ui.row;

/**
 * RowSpec of type 1; checked and pending are independent flags with no enforced combination.
 */
public final class ToggleRow implements RowSpec {
    public int value;
    public boolean checked;
    public boolean pending;
    public Runnable onToggle;

    @Override
    public int getType() {
        return 1;
    }

    // Always throws; instances are created through the int constructor.
    public ToggleRow() {
        throw null;
    }

    public ToggleRow(int i) {}
}
