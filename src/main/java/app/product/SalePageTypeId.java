/*
 * Holds a fixed type id, set once at construction, as an activity item.
 */
package app.product;

import com.torlanix.product.ApplicableActivityItem;

public final class SalePageTypeId implements ApplicableActivityItem {

    public final int typeId;

    public SalePageTypeId(int typeId) {
        this.typeId = typeId;
    }
}
