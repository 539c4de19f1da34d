/*
 * Forwards an activity picked in the list to the dialog's own listener, closing the dialog first.
 */
package product.activity;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;

public final class ActivityDialogClickListener implements ProductActivityListView.OnActivityClickListener {

    public final ApplicableActivityDialog dialog;

    public ActivityDialogClickListener(ApplicableActivityDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onActivityClick(ProductApplicableActivityDetailModel item) {
        dialog.dismiss();
        // No null check is made, so the dialog's listener must be assigned before any click
        // arrives.
        dialog.listener.onActivityClick(item);
    }
}
