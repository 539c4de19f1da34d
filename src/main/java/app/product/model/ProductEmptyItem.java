/*
 * Carries no data; the item's type is the only information it holds.
 */
package app.product.model;

import com.torlanix.product.ApplicableActivityItem;

public final class ProductEmptyItem implements ApplicableActivityItem {
}
