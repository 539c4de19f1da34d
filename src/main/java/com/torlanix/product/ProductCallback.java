/*
 * Callback invoked when a product has been updated.
 */
package com.torlanix.product;

public interface ProductCallback {

    void onProductUpdated();
}
