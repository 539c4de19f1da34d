/*
 * Holds one active flag as an applicable activity item.
 */
package app.product;

import com.torlanix.product.ApplicableActivityItem;

public final class SalePageToggle implements ApplicableActivityItem {
    public boolean active;
}
