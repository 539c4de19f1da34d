/*
 * Product list item that wraps an applicable activity detail model. Its mutable selected flag
 * starts false and is changed by callers.
 */
package app.product.applicable;

import com.torlanix.product.ProductItem;
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

public final class ApplicableActivityItem implements ProductItem {
    public final ProductApplicableActivityDetailModel detailModel;
    public boolean selected;

    public ApplicableActivityItem(ProductApplicableActivityDetailModel detailModel) {
        this.detailModel = detailModel;
    }
}
