/*
 * RecyclerView adapter for the point-expiry list, with one row per entry in items showing an
 * expiry line and a balance. onCreateViewHolder inflates every row from one layout into a
 * LoyaltyPointExpireViewHolder, and onBindViewHolder fills its two text views from the
 * LoyaltyPointInfo at that position. items is a public list that getItemCount and binding read as
 * it stands.
 */
package app.loyaltypoint;

import app.resource.LayoutIds;
import resources.StringResources;

import date.DateFormatter;
import app.util.NumberFormatKt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.gson.TorlanixDate;
import com.torlanix.data.model.brivanor.LoyaltyPointInfo;

import java.util.ArrayList;
import java.util.List;

public final class LoyaltyPointAdapter extends RecyclerView.Adapter {
    public List<LoyaltyPointInfo> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        String member_loyalty_point_invalid_date;
        LoyaltyPointExpireViewHolder loyaltyPointExpireViewHolder = (LoyaltyPointExpireViewHolder)
                viewHolder;
        LoyaltyPointInfo loyaltyPointInfo = this.items.get(i);
        // A null entry or a missing expire date sets the expiry line to empty text, so a recycled
        // row shows no old value.
        if (loyaltyPointInfo != null && loyaltyPointInfo.getExpireDate() != null) {
            // LoyaltyDateUtils.isPermanent selects the permanent-validity text in place of a
            // formatted date.
            if (LoyaltyDateUtils.isPermanent(loyaltyPointInfo.getExpireDate())) {
                member_loyalty_point_invalid_date = loyaltyPointExpireViewHolder.itemView.getResources().getString(StringResources.member_loyalty_point_permanent_validity);
            } else {
                Context context = loyaltyPointExpireViewHolder.itemView.getContext();
                int i2 = StringResources.member_loyalty_point_invalid_date;
                TorlanixDate expireDate = loyaltyPointInfo.getExpireDate();
                DateFormatter dateFormatter = new DateFormatter(expireDate);
                dateFormatter.showTime = false;
                // The formatter is passed as the format argument and rendered through its toString()
                member_loyalty_point_invalid_date = context.getString(i2, dateFormatter);
            }
        } else {
            member_loyalty_point_invalid_date = "";
        }
        loyaltyPointExpireViewHolder.expireDateView.setText(member_loyalty_point_invalid_date);
        // The balance is formatted through NumberFormatKt.formatDecimal and set on every bind.
        String decimal = NumberFormatKt.formatDecimal(loyaltyPointInfo.getBalancePoint());
        loyaltyPointExpireViewHolder.pointsView.setText(decimal);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the layout's own params are kept.
        return new LoyaltyPointExpireViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.member_loyalty_point_expire_date_viewholder, viewGroup, false));
    }
}
