/*
 * Click handler for a rules row that only dereferences the holder's listener, so a click throws
 * NullPointerException when the listener is null and otherwise has no effect.
 */
package app.promotion.holder;

import android.view.View;

public final class PromotionNoopClickListener implements View.OnClickListener {

    public final PromotionRulesViewHolder holder;

    public PromotionNoopClickListener(PromotionRulesViewHolder holderNoop) {
        this.holder = holderNoop;
    }

    @Override
    public final void onClick(View view) {
        // 只檢查 listener 不為 null
        holder.listener.getClass();
    }
}
