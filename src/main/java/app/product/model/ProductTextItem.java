/*
 * Holds a text set once in the constructor; the final field cannot be reassigned.
 */
package app.product.model;

import com.torlanix.product.ApplicableActivityItem;

public final class ProductTextItem implements ApplicableActivityItem {
    public final String text;

    public ProductTextItem(String text) {
        this.text = text;
    }
}
