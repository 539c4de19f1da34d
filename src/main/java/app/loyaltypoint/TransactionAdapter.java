/*
 * RecyclerView adapter for the point-transaction history: every entry in items gets a position,
 * the last shown as a footer and the rest as transaction rows. onCreateViewHolder picks the layout
 * by view type and, for transactions, looks up the row's views and attaches a
 * TransactionClickListener; onBindViewHolder hands the entry to the holder's bind. listener and
 * items are public fields set from outside.
 */
package app.loyaltypoint;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public final class TransactionAdapter extends RecyclerView.Adapter {
    public LoyaltyPointViewImpl.OrderClickListener listener;
    public List<LoyaltyPointTransaction> items = new ArrayList<>();

    // The last position is the footer (type 1), all others are transactions (type 0)
    @Override
    public final int getItemViewType(int i) {
        // For 5 items size - 1 is 4, so positions 0 to 3 are type 0 and 4 is type 1; with one item
        // position 0 is already the footer, and the last entry is passed to the footer's bind,
        // which ignores it.
        return i >= this.items.size() + -1 ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        LoyaltyPointViewHolder loyaltyPointViewHolder = (LoyaltyPointViewHolder) viewHolder;
        loyaltyPointViewHolder.bind(this.items.get(i));
        loyaltyPointViewHolder.isRecyclable();
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LoyaltyPointViewHolder viewHolder;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (i == 0) {
            View inflate = from.inflate(LayoutIds.member_loyalty_point_transaction_viewholder, viewGroup, false);
            // The listener is read when the holder is created, so one set after rows exist does
            // not reach those rows.
            LoyaltyPointViewImpl.OrderClickListener orderClickListener = this.listener;
            TransactionInfoViewHolder transactionInfoViewHolder = new TransactionInfoViewHolder(inflate);
            viewHolder = transactionInfoViewHolder;
            transactionInfoViewHolder.occurTypeView = (TextView) inflate.findViewById(ViewIds.member_loyalty_point_transaction_type);
            transactionInfoViewHolder.orderIdView = (TextView) inflate.findViewById(ViewIds.member_loyalty_point_transaction_shoppingcart_code);
            transactionInfoViewHolder.pointView = (TextView) inflate.findViewById(ViewIds.member_loyalty_point_transaction_points);
            transactionInfoViewHolder.dateView = (TextView) inflate.findViewById(ViewIds.member_loyalty_point_transaction_time);
            transactionInfoViewHolder.descriptionView = (TextView) inflate.findViewById(ViewIds.member_loyalty_point_transaction_description);
            transactionInfoViewHolder.detailIcon = (ImageView) inflate.findViewById(ViewIds.member_loyalty_point_transaction_arrow_icon);
            // The click listener keeps the holder, not an item, and reads holder.item when
            // clicked, so a recycled holder needs no new listener.
            inflate.setOnClickListener(new TransactionClickListener(transactionInfoViewHolder, orderClickListener));
        } else {
            viewHolder = new TransactionFooterViewHolder(from.inflate(LayoutIds.member_loyalty_point_transaction_footer, viewGroup, false));
        }
        return viewHolder;
    }
}
