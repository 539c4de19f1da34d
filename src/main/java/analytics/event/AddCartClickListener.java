/*
 * Forwards an add-to-cart tap to the presenter held by the given cart button, once the base
 * class's throttling lets the tap through.
 */
package analytics.event;

import android.view.View;

import app.util.ThrottledClickListener;

import com.torlanix.ui.AddShoppingCartButton;

public final class AddCartClickListener extends ThrottledClickListener {

    public final AddShoppingCartButton button;

    public AddCartClickListener(AddShoppingCartButton button) {
        super();
        this.button = button;
    }

    @Override
    public void onThrottledClick(View view) {
        this.button.presenter.onAddToCartClick();
    }
}
