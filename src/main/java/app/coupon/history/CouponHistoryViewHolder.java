package app.coupon.history;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base ViewHolder for coupon history items
 */
public class CouponHistoryViewHolder extends RecyclerView.ViewHolder {

    public CouponHistoryViewHolder(View itemView) {
        super(itemView);
    }
}
