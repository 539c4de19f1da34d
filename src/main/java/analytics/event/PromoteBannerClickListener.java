/*
 * Handles a tap on a sale-page promotion banner: it logs an analytics event with the promotion's
 * id and name and the category id, then opens a promotion page for that id.
 */
package analytics.event;

import android.view.View;

import app.navigator.AppNavigator;
import app.resources.StringIds;

import com.torlanix.ui.SalePagePromoteBanner;

import analytics.AnalyticsTracker;

import shop.category.promotion.ShopCategoryPromotion;

public final class PromoteBannerClickListener implements View.OnClickListener {

    public final Integer categoryId;
    public final SalePagePromoteBanner banner;
    public final ShopCategoryPromotion item;

    public PromoteBannerClickListener(SalePagePromoteBanner banner, ShopCategoryPromotion item, Integer categoryId) {
        this.banner = banner;
        this.item = item;
        this.categoryId = categoryId;
    }

    @Override
    public void onClick(View v) {
        AnalyticsTracker g = AnalyticsTracker.getInstance();
        // String.valueOf turns a null categoryId into the text "null" instead of failing.
        AnalyticsTracker.getInstance().trackCustomEvent(
                banner.getContext().getString(StringIds.fa_category_gift),
                String.valueOf(item.getId()),
                item.getName(),
                banner.getContext().getString(StringIds.fa_sale_page_category),
                String.valueOf(categoryId), null);

        int id = item.getId();
        boolean isPromotionEngine = item.isPromotionEngine();
        // Promotion-engine items go to showNewPromotionPage and others to showPromotionPage; both
        // calls receive the same id and false.
        if (isPromotionEngine) {
            AppNavigator.showNewPromotionPage(banner.getContext(), id, false);
        } else {
            AppNavigator.showPromotionPage(banner.getContext(), id, false);
        }
    }

}
