/*
 * On a pay-info item event, opens a DeliveryPaymentDialog that shows a DeliveryPaymentView for the
 * fragment's sale page. It records the dialog in the fragment so a later event can dismiss it,
 * then logs a click analytics event.
 */
package product.list;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import analytics.AnalyticsTracker;
import app.adapter.ItemListener;
import app.deliverypayment.DeliveryPaymentDialog;
import app.deliverypayment.DeliveryPaymentView;
import app.product.SalePagePayInfo;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;
import com.torlanix.product.firstscreen.ProductFirstScreenFragment;
import app.resources.StringIds;

public final class ProductDeliveryObserver implements ItemListener<SalePagePayInfo>
{
    public final ProductFirstScreenFragment fragment;

    public ProductDeliveryObserver(final ProductFirstScreenFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemEvent(final int position, final Object o) {
        final SalePagePayInfo item = (SalePagePayInfo)o;
        final ProductFirstScreenFragment fragment = this.fragment;
        // Any delivery dialog already open is dismissed first so only one stays open.
        final Dialog shownDialog = fragment.getDeliveryPaymentDialog();
        if (shownDialog != null) {
            shownDialog.dismiss();
        }
        final FragmentActivity activity = fragment.getActivity();
        final SalePageWrapper salePageWrapper = fragment.getSalePageWrapper();
        final DeliveryPaymentDialog deliveryPaymentDialog = new DeliveryPaymentDialog(activity);
        final DeliveryPaymentView deliveryPaymentView = new DeliveryPaymentView(activity);
        // The view receives the sale page wrapper before it becomes the dialog's content.
        deliveryPaymentView.salePageWrapper = salePageWrapper;
        deliveryPaymentDialog.setContentView(deliveryPaymentView);
        // The dialog is stored before show, which is how the dismiss check above finds it on the
        // next event.
        fragment.setDeliveryPaymentDialog(deliveryPaymentDialog);
        deliveryPaymentDialog.show();
        // getContext returns null once the fragment is detached, so this call needs an attached
        // fragment.
        AnalyticsTracker.getInstance().trackGaEvent(fragment.getContext().getString(StringIds.ga_category_product_page), fragment.getContext().getString(StringIds.ga_action_product_page_click_delivery));
    }
}
