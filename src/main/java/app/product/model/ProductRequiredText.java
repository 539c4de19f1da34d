package app.product.model;

import androidx.annotation.NonNull;

import com.torlanix.product.ApplicableActivityItem;

/**
 * A product item with text annotated as non-null (the second screen's video URL row).
 */
public final class ProductRequiredText implements ApplicableActivityItem {

    @NonNull
    public String text;

    public ProductRequiredText(@NonNull String text) {
        this.text = text;
    }
}
