/*
 * Holds a fixed index, set once at construction, as an activity item.
 */
package app.product;

import com.torlanix.product.ApplicableActivityItem;

public final class SalePageIndex implements ApplicableActivityItem {

    public final int index;

    public SalePageIndex(int index) {
        this.index = index;
    }
}
