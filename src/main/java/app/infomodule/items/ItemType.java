/*
 * Contract for list items that report an integer view type to adapters.
 */
package app.infomodule.items;

public interface ItemType {
    int getViewType();
}
