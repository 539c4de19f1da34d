package app.resource;

import app.resources.R;

/**
 * String resource ids by name, as the app's R (app.resources.R) assigns them: the fields read R, so
 * they stay in step with the resource table. Not final, like the other id holders.
 */
public final class ProductStrings {
    public static int product_selling_event_description = R.string.product_selling_event_description;
    public static int product_selling_event_title = R.string.product_selling_event_title;

    private ProductStrings() {
    }
}
