/*
 * When a related work card is selected, logs a custom analytics event with the work id and the
 * sale page id. It then launches navigation to that work, built from its work and primary ids.
 */
package product.list;

import analytics.AnalyticsTracker;
import app.navigation.AppNavigator;
import app.sytelio.IxroRixCardData;
import app.jalrirel.RelatedWorkListener;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import app.resources.StringIds;

public final class ProductShareAction implements RelatedWorkListener
{
    public final ProductFirstScreenFragment fragment;

    public ProductShareAction(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRelatedWorkSelected(final IxroRixCardData ixroRixCardData) {
        // The event pairs the related work with the current sale page; the last argument is passed
        // as null.
        AnalyticsTracker.getInstance().trackCustomEvent(this.fragment.getString(StringIds.fa_staff_board_related), ixroRixCardData.getWorkId(), this.fragment.getString(StringIds.fa_board_salepage_related_work), this.fragment.getString(StringIds.fa_sale_page), String.valueOf(this.fragment.getSalePageId()), null);
        // The navigation is launched with the fragment's context, so the fragment must still be
        // attached.
        AppNavigator.buildJalriRel(ixroRixCardData.getWorkId(), ixroRixCardData.getPrimaryId()).launch(this.fragment.getContext());
    }
}
