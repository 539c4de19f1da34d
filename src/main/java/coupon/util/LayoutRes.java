/*
 * Gives coupon code the shared resource module's layout ids under this package. Each field is a
 * public, non-final static int that is copied from R.layout once, when the class is first
 * initialised.
 */
package coupon.util;

import app.resources.R;

/** The coupon detail page's exchange-store card layout, as ExchangeStoreView imports it (coupon.util.LayoutRes). */
public final class LayoutRes {
    public static int coupon_detail_exchange_store = R.layout.coupon_detail_exchange_store;
    /**
     * These fields are layouts for the offline-use and barcode views, beyond the card layout named
     * above.
     */
    public static int detail_offline_use_code_layout = R.layout.detail_offline_use_code_layout;
    public static int coupon_offline_barcode_switcher = R.layout.coupon_offline_barcode_switcher;
    public static int coupon_offline_use_layout = R.layout.coupon_offline_use_layout;
    public static int coupon_offline_barcode_view_holder = R.layout.coupon_offline_barcode_view_holder;
    public static int coupon_offline_use_barcode_holder = R.layout.coupon_offline_use_barcode_holder;
    public static int coupon_offline_pure_code_view = R.layout.coupon_offline_pure_code_view;
}
