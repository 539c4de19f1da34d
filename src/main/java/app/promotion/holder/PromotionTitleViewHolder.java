/*
 * Promotion row holder that shows the promotion's name as its title.
 */
package app.promotion.holder;

import android.view.View;
import android.widget.TextView;

import app.constants.PromotionTitleItem;
import app.theme.ColorThemeManager;
import app.theme.StaticThemeColors;
import promotion.routing.BasketStringRes;

public final class PromotionTitleViewHolder
        extends CyleTia<PromotionTitleItem> {

    public final TextView titleText;

    public PromotionTitleViewHolder(View view) {
        super(view);
        // The cast assumes the view under BasketStringRes.promote_title is a TextView.
        titleText = (TextView) view.findViewById(BasketStringRes.promote_title);
    }

    @Override
    public final void bind(int position, Object item) {
        String name = ((PromotionTitleItem) item).promotion.getData().getName();
        this.titleText.setText(name);
        // The colour is set on every bind, so each bound row takes whatever ColorThemeManager
        // returns at that moment.
        this.titleText.setTextColor(ColorThemeManager.getInstance().getBlackColor(StaticThemeColors.getTabItemListFontColor()));
    }
}
