package cms.item;

/**
 * Adapter Item
 */
public interface ViewItem<T> {

    /**
     * Returns the view type constant of the item.
     */
    int getType();
}
