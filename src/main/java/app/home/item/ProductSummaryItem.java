/*
 * Immutable product item built from a ProductSummary, its config and a position, and exposed both
 * as a home item with view type 1011 and as a PriceItem.
 */
package app.home.item;

import androidx.annotation.Nullable;

import app.data.PriceItem;
import app.home.config.ItemConfig;
import app.home.config.ProductSummaryConfig;
import app.home.content.ContentBase;
import app.home.content.ProductSummary;

import java.math.BigDecimal;

public final class ProductSummaryItem implements HomeItem, PriceItem {
    public final String key;
    public final ProductSummary content;
    public final ProductSummaryConfig config;
    public final int position;

    /**
     * The key is read from config, so a null config throws NullPointerException; all fields are
     * final and cannot change after this.
     */
    public ProductSummaryItem(ProductSummary product, ProductSummaryConfig config, int position) {
        this.content = product;
        this.config = config;
        this.key = config.getKey();
        this.position = position;
    }

    @Override
    public int getViewType() {
        return 1011;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public ContentBase getContent() {
        return content;
    }

    @Override
    public ItemConfig getConfig() {
        return config;
    }

    @Override
    public String getTitle() {
        return content.data.Title;
    }

    @Override
    public String getDescription() {
        return "https:" + content.data.PicUrl;
    }

    @Override
    public BigDecimal getPrice() {
        return content.data.Price;
    }

    @Override
    public BigDecimal getOriginalPrice() {
        // The suggested price is reported as the original price.
        return content.data.SuggestPrice;
    }

    @Override
    public int getCount() {
        return content.data.SalePageId;
    }

    @Override
    @Nullable
    public void reset() {}
}
