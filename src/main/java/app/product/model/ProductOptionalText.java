/*
 * Holds a mutable text that may be null, with no non-null annotation, unlike ProductRequiredText.
 */
package app.product.model;

import com.torlanix.product.ApplicableActivityItem;

public final class ProductOptionalText implements ApplicableActivityItem {
    public String text;

    public ProductOptionalText(String text) {
        this.text = text;
    }
}
