/*
 * Plain text list item with no data; it reports view type 1.
 */
package app.infomodule.items;

public final class TextItem implements ItemType {
    @Override
    public final int getViewType() {
        return 1;
    }
}
