package app.model.item;

/**
 * The row under the first three history entries that shows or hides the rest of the history
 * (view type 3); expanded while the whole history is shown.
 */
public final class HistoryItem implements SearchItem<Boolean> {

    public boolean expanded;

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public int getViewType() {
        return 3;
    }

    @Override
    public Object getData() {
        return expanded;
    }
}
