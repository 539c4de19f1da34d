/*
 * Holds a single count as an applicable activity item.
 */
package app.product;

import com.torlanix.product.ApplicableActivityItem;

public final class SalePageCount implements ApplicableActivityItem {
    public int count;
}
