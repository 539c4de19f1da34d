package com.torlanix.product;

/**
 * Listener told when the product page has loaded and when it has refreshed.
 */
public interface ProductPageListener {

    void onPageLoaded();

    void onPageRefreshed();
}
