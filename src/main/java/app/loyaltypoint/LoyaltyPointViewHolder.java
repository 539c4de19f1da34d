/*
 * Base row holder for the transaction list; TransactionAdapter binds every row through bind, which
 * each subclass implements.
 */
package app.loyaltypoint;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class LoyaltyPointViewHolder extends RecyclerView.ViewHolder {
    public abstract void bind(LoyaltyPointTransaction loyaltyPointTransaction);

    public LoyaltyPointViewHolder(View view) {
        super(view);
    }
}
