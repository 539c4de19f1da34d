/*
 * LinearLayout that inflates product_delivery_layout into itself when constructed. It keeps the
 * inner view with the same id as deliveryLayout.
 */
package com.torlanix.product;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

public class ProductDeliveryLayout extends LinearLayout {
    public final Context context;
    public final LinearLayout deliveryLayout;

    public ProductDeliveryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflating with this as root attaches the children directly, and it must happen before
        // findViewById so the lookup can find them.
        LayoutInflater.from(context).inflate(LayoutIds.product_delivery_layout,this);
        deliveryLayout = findViewById(ViewIds.product_delivery_layout);
    }
}
