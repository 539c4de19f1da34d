package resource;

import app.resources.R;

/**
 * Colour resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class ColorResources {
    public static int basket_can_not_buy = R.color.basket_can_not_buy;
    public static int shoppingcart_use_next_step = R.color.shoppingcart_use_next_step;
    public static int white = R.color.white;

    private ColorResources() {
    }
}
