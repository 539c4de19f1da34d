/*
 * Row holder for the expiry list; it looks up the expiry-date and points text views once at
 * construction so each bind can set them directly.
 */
package app.loyaltypoint;

import app.resource.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class LoyaltyPointExpireViewHolder extends RecyclerView.ViewHolder {
    public final TextView expireDateView;
    public final TextView pointsView;

    public LoyaltyPointExpireViewHolder(View view) {
        super(view);
        this.expireDateView = view.findViewById(ViewIds.member_loyalty_point_expire_date);
        this.pointsView = view.findViewById(ViewIds.member_loyalty_point_expire_date_points);
    }
}
