/*
 * Product item whose PriceItem values come straight from the ProductDetail2 data fields, with view
 * type 1010.
 */
package app.home.item;

import androidx.annotation.Nullable;

import app.data.PriceItem;
import app.home.config.ItemConfig;
import app.home.config.ProductConfig;
import app.home.content.ContentBase;
import app.home.content.ProductDetail2;

import java.math.BigDecimal;

public final class ProductItem implements HomeItem, PriceItem {
    public String key;
    public int spanCount;
    public ProductDetail2 content;
    public ProductConfig config;

    @Override
    public int getViewType() {
        return 1010;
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
    public String getKey() {
        return key;
    }

    @Override
    public String getTitle() {
        return content.data.title;
    }

    @Nullable
    @Override
    public String getDescription() {
        // The description slot returns the picture URL.
        return content.data.picUrl;
    }

    @Override
    public BigDecimal getPrice() {
        return content.data.price;
    }

    @Override
    public BigDecimal getOriginalPrice() {
        return content.data.suggestPrice;
    }

    @Override
    public int getCount() {
        // A null sale page id yields 0 instead of failing on unboxing, so getCount never throws
        // for that case; for example, null gives 0 and 57 gives 57.
        return content.data.salePageId != null ? content.data.salePageId : 0;
    }

    @Override
    @Nullable
    public void reset() {}
}
