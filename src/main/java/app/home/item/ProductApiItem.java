/*
 * Product item built by HomeItemFactory.ProductFactory that also serves as a PriceItem, reading
 * title, price, original price and count from the wrapped template data; view type 1006.
 */
package app.home.item;

import androidx.annotation.Nullable;

import app.data.PriceItem;
import app.home.config.ItemConfig;
import app.home.config.ProductApiConfig;
import app.home.content.ContentBase;
import app.home.content.TemplateContent;

import java.math.BigDecimal;

public final class ProductApiItem implements HomeItem, PriceItem {
    public String key;
    /**
     * The int passed to ProductFactory.createGridItem.
     */
    public int position;
    public TemplateContent product;
    public ProductApiConfig config;

    @Override
    public int getViewType() {
        return 1006;
    }

    @Override
    public ContentBase getContent() {
        return product;
    }

    @Override
    public ItemConfig getConfig() {
        return config;
    }

    @Override
    public String getKey() {
        return key;
    }

    @Override
    public String getTitle() {
        return product.data.getTitle();
    }

    @Override
    public String getDescription() {
        // The description slot returns the product picture URL, not descriptive text.
        return product.getPicUrl();
    }

    @Override
    public BigDecimal getPrice() {
        return product.data.getPrice();
    }

    @Override
    public BigDecimal getOriginalPrice() {
        // The suggested price is reported as the original price.
        return product.data.getSuggestPrice();
    }

    @Override
    public int getCount() {
        // Integer.parseInt throws NumberFormatException when the sale page id is null or not a
        // decimal integer, for example "12a"; "42" gives 42.
        return Integer.parseInt(product.data.getSalePageId());
    }

    @Override
    @Nullable
    public void reset() {}
}
