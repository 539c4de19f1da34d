// Stand-in for the Insider SDK (not served here): only the members this app calls.
package com.useinsider.insider;

public final class InsiderProduct {
    public final String productId;
    public final String name;
    public final String[] taxonomy;
    public final String imageUrl;
    public final double price;
    public final String currency;
    public int stock;
    public boolean inStock;

    InsiderProduct(String productId, String name, String[] taxonomy, String imageUrl, double price, String currency) {
        this.productId = productId;
        this.name = name;
        this.taxonomy = taxonomy;
        this.imageUrl = imageUrl;
        this.price = price;
        this.currency = currency;
    }

    public InsiderProduct setStock(int stock) {
        this.stock = stock;
        return this;
    }

    public InsiderProduct setInStock(boolean inStock) {
        this.inStock = inStock;
        return this;
    }
}
