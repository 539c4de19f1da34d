package resource;

import app.resources.R;

/**
 * View resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class ViewIds {
    public static int w_shoppingcart_add_shoppingcart_btn = R.id.w_shoppingcart_add_shoppingcart_btn;

    private ViewIds() {
    }
}
