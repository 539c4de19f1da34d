/*
 * Sends each tap on the zoom-out button to the activity's web view, which is read at tap time
 * rather than kept when the listener is built.
 */
package ve;

import android.view.View;

import com.torlanix.module.shoppingcart.ui.ShoppingCartProductPlusWebActivity;

/** The description page's zoom-out button: the page one step smaller. */
public final class ZoomOutClickListener implements View.OnClickListener {
    public final ShoppingCartProductPlusWebActivity activity;

    public ZoomOutClickListener(ShoppingCartProductPlusWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When the activity has no web view, the tap is ignored.
        if (activity.webView != null) {
            activity.webView.zoomOut();
        }
    }
}
