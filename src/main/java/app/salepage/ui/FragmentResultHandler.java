/*
 * Reports product tracking for a product card and, when the action flag is true, opens that
 * product's page from the fragment's activity.
 */
package app.salepage.ui;

import androidx.fragment.app.Fragment;

import com.torlanix.category.TelreMexFragment;

import recommend.TrackingInfo;
import app.promotion3.ProductTrackingReporter;
import app.route.ProductPageRouteKt;
import app.intent.RouteFactory;
import kotlin.Unit;
import product.card.ProductCardViewInfo;

import kotlin.jvm.functions.Function3;

public final class FragmentResultHandler implements Function3<ProductCardViewInfo, TrackingInfo, Boolean, Unit> {

    public final TelreMexFragment fragment;

    public FragmentResultHandler(TelreMexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(ProductCardViewInfo productCardViewInfo, TrackingInfo trackingInfo, Boolean actionType) {
        Fragment fragment = this.fragment;
        // Tracking is sent on every call, whether or not navigation follows.
        ProductTrackingReporter.sendProductTracking(productCardViewInfo, trackingInfo);
        // actionType is unboxed, so a null flag throws NullPointerException.
        if (actionType) {
            ProductPageRouteKt.productPageRouteById(RouteFactory.INSTANCE, productCardViewInfo.getSalePageId())
                    .navigate(fragment.getActivity(), null);
        }
        // A Kotlin function type returning Unit needs Unit.INSTANCE when implemented in Java.
        return Unit.INSTANCE;
    }

}
