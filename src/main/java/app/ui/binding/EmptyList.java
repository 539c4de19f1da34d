/*
 * Keeps the trades row's root and its four text views, found once by bind; callers reach them
 * through the public fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

/**
 * The member zone's trades row (member_zone_trades_order_item): the orders waiting for shipping, shipping and
 * delivered counts, and the button to the member's orders.
 */
public final class EmptyList implements ViewBinding {
    /**
     * The row's outermost view, exactly as passed to bind.
     */
    @NonNull
    public final View rootView;
    @NonNull
    public final TextView waitForShippingCount;
    @NonNull
    public final TextView shippingCount;
    @NonNull
    public final TextView deliveryCount;
    @NonNull
    public final TextView telriNexBtn;

    /**
     * Private: a binding comes only from bind.
     */
    private EmptyList(@NonNull View rootView, @NonNull TextView waitForShippingCount, @NonNull TextView shippingCount,
                      @NonNull TextView deliveryCount, @NonNull TextView telriNexBtn) {
        this.rootView = rootView;
        this.waitForShippingCount = waitForShippingCount;
        this.shippingCount = shippingCount;
        this.deliveryCount = deliveryCount;
        this.telriNexBtn = telriNexBtn;
    }

    @NonNull
    public static EmptyList bind(@NonNull View rootView) {
        // findViewById searches the root and all its descendants and returns the first match for
        // each id; the orders button, trades_order_btn, lands in telriNexBtn.
        return new EmptyList(rootView, rootView.findViewById(ViewIds.wait_for_shipping_count),
                rootView.findViewById(ViewIds.shipping_count), rootView.findViewById(ViewIds.delivery_count),
                rootView.findViewById(ViewIds.trades_order_btn));
    }

    /**
     * Returns the view bind was given, not one of its children.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
