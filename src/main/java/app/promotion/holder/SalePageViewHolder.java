/*
 * Sale page row holder. bind stores the item's sale page and hands the item to salePageView. It
 * then enables the action button only when the sale page is in stock, or is sold out with the
 * back-in-stock-alert action type.
 */
package app.promotion.holder;

import android.view.View;

import app.constants.SalePageItem;
import app.promotion.PromotionAdapter;
import app.settings.SoldOutActionType;

import app.promotion4.PromoteSalePageView;

import com.torlanix.data.model.promotion.v2.PromoteTelreMex;

public final class SalePageViewHolder extends CyleTia<SalePageItem> {

    /**
     * The constructor does not set this; it must be assigned before bind, which calls setData on
     * it.
     */
    public PromoteSalePageView salePageView;
    public PromotionAdapter.ItemListener listener;
    public PromoteTelreMex salePage;

    public SalePageViewHolder(View view) {
        super(view);

    }

    @Override
    public final void bind(int position, Object data) {
        SalePageItem salePageItem = (SalePageItem) data;
        salePage = salePageItem.salePage;
        salePageView.setData(salePageItem);
        PromoteTelreMex item = salePage;
        // A new detail listener is made on each bind, capturing that bind's item and position.
        View.OnClickListener listener = new SalePageDetailClickListener(this, salePageItem, position);
        // When the sale page is null, the button keeps whatever listener an earlier bind left on
        // it.
        if (item != null) {
            boolean isSoldOut = item.isSoldOut();
            // The type is compared ignoring case. A sold-out page with BACK_IN_STOCK_ALERT's value
            // keeps the click, and a sold-out page with any other type has it cleared.
            if (isSoldOut && !item.getSoldOutActionType().equalsIgnoreCase(SoldOutActionType.BACK_IN_STOCK_ALERT.getValue())) {
                salePageView.actionButton.setOnClickListener(null);
            } else {
                salePageView.actionButton.setOnClickListener(listener);
            }
        }
    }
}
