package app.product.model;

import androidx.annotation.NonNull;

import com.torlanix.product.ApplicableActivityItem;

/**
 * A product item with text annotated as non-null; nothing in this class sets it.
 */
public final class ProductRequiredText implements ApplicableActivityItem {

    @NonNull
    public String text;
}
