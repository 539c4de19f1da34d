/*
 * Wraps one hot-sale ranking entry. The constructor reads the price line's fields out of the
 * HotSaleData once into a nested Product, while getValue hands the HotSaleData itself to a tap.
 */
package app.home.content;

import app.hotsale2.HotSaleData;

import java.math.BigDecimal;

/**
 * A hot-sale ranking product and its rank (1 is the best seller); data holds the fields the
 * price line reads.
 */
public final class ProductDetail2 implements ContentBase {
    public final HotSaleData hotSaleData;
    public final Product data;
    public final int rank;

    public ProductDetail2(HotSaleData hotSaleData, int rank) {
        this.hotSaleData = hotSaleData;
        this.rank = rank;
        // Product takes its fields from hotSaleData only here, so fields of hotSaleData set later
        // are not seen through data.
        this.data = new Product(hotSaleData);
    }

    @Override
    public Object getValue() {
        return hotSaleData;
    }

    public static final class Product {
        public final String title;
        public final String picUrl;
        public final BigDecimal price;
        public final BigDecimal suggestPrice;
        public final Integer salePageId;

        /**
         * Package-private, so only ProductDetail2 builds a Product.
         */
        Product(HotSaleData hotSaleData) {
            this.title = hotSaleData.getSalePageTitle();
            this.picUrl = hotSaleData.picUrl;
            this.price = hotSaleData.getPrice();
            this.suggestPrice = hotSaleData.getSuggestPrice();
            this.salePageId = hotSaleData.salePageId;
        }
    }
}
