/*
 * Footer row of the transaction list; bind does nothing, so it shows its layout as inflated.
 */
package app.loyaltypoint;

import android.view.View;

public final class TransactionFooterViewHolder extends LoyaltyPointViewHolder {
    @Override
    public final void bind(LoyaltyPointTransaction loyaltyPointTransaction) {
    }

    public TransactionFooterViewHolder(View view) {
        super(view);
    }
}
