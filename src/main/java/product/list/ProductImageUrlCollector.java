package product.list;

import java.util.ArrayList;
import java.util.function.Consumer;

import app.overlay.OverlapImage;

/**
 * Collects image URLs with an "https:" prefix added, for URLs stored without a scheme.
 */
public final class ProductImageUrlCollector implements Consumer {
    public final ArrayList urls;

    public ProductImageUrlCollector(ArrayList urls) {
        this.urls = urls;
    }

    @Override
    public final void accept(final Object o) {
        final String mainImageUrl = ((OverlapImage) o).getMainImageUrl();
        String str = "https:";
        urls.add(str+mainImageUrl);
    }
}
