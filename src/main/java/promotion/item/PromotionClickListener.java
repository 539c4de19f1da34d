/*
 * Forwards a promotion row click to the holder's promotionPresenter, passing the promotion id, the
 * promotion type name and whether the condition is met.
 */
package promotion.item;

import android.view.View;

public final class PromotionClickListener implements View.OnClickListener {
    public final CyleTia holder;
    public final PromotionListItem item;

    public PromotionClickListener(final CyleTia holder, final PromotionListItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(final View v) {
        {
            // Reads the values at click time from the item captured when the listener was made;
            // promotionPresenter must be non-null by then.
            holder.promotionPresenter.onPromotionClick(
                    item.promotionList.getPromotionId(),
                    item.getPromotionType().name(),
                    item.promotionList.isPromotionMatchCondition()
            );
        }
    }
}
