/*
 * Callback that receives an event type code and the item it concerns.
 */
package app.adapter;

public interface ItemListener<D> {
    void onItemEvent(int eventType, Object item);
}
