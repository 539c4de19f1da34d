/*
 * Wraps one non-null text string as an activity item.
 */
package app.product;

import androidx.annotation.NonNull;

import com.torlanix.product.ApplicableActivityItem;

final public class SalePageText implements ApplicableActivityItem {
    @NonNull
    public String text;
}
