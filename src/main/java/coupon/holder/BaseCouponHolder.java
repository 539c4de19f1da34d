/*
 * Common RecyclerView holder base for coupon rows; it adds nothing to its view.
 */
package coupon.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseCouponHolder extends RecyclerView.ViewHolder {
    public BaseCouponHolder(View view) {
        super(view);
    }
}
