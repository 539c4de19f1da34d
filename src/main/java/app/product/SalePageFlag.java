/*
 * Holds one enabled flag as an applicable activity item.
 */
package app.product;

import com.torlanix.product.ApplicableActivityItem;

public final class SalePageFlag implements ApplicableActivityItem {
    public boolean enabled;
}
