/*
 * Sends each tap on the zoom-in button to the activity's web view, which is read at tap time
 * rather than kept when the listener is built.
 */
package ve;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/** The description page's zoom-in button: the page one step larger. */
public final class ZoomInClickListener implements View.OnClickListener {
    public final ShoppingCartProductPlusWebActivity activity;

    public ZoomInClickListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When the activity has no web view, the tap is ignored.
        if (activity.webView != null) {
            activity.webView.zoomIn();
        }
    }
}
