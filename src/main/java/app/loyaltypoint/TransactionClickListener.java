/*
 * Opens an order from a transaction row: on click it passes the row item's displayForOrderId to
 * the callback, but only when that id is non-empty, a callback is present and the item's type is
 * Transaction.
 */
package app.loyaltypoint;

import android.view.View;

public final class TransactionClickListener implements View.OnClickListener {

    public final TransactionInfoViewHolder holder;
    public final LoyaltyPointViewImpl.OrderClickListener callback;

    public TransactionClickListener(TransactionInfoViewHolder holder,
                                    LoyaltyPointViewImpl.OrderClickListener callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        if (!holder.item.displayForOrderId.isEmpty() &&
                callback != null &&
                holder.item.occurType.equals(LoyaltyPointType.Transaction)) {
            callback.onOrderClick(holder.item.displayForOrderId);
        }
    }
}
