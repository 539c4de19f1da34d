/*
 * Inflates promotion_banner_layout into a white, elevated card and binds a PromotionDetail to it.
 * The title and the date-plus-detail text are filled the same way as in the free-gift header,
 * using the same view ids. The promotion's Rules then become one TextView each, after the rules
 * container is cleared. When PromotionTypeChecker matches the promotion's condition and discount
 * types, rule lines use the red style and one extra line is appended last.
 */
package com.torlanix.module.promotion.ui.view;

import app.resource.StringResources;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.helper.PromotionTypeChecker;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;

import l4.DateFormatter;

import promotion.routing.BasketLayoutRes;
import promotion.routing.BasketStringRes;
import promotion.routing.PromotionStyleRes;

import app.base2.PriceRegex;

import app.currency.ReplacementConstants;

import app.theme.ColorThemeManager;
import app.theme.StaticThemeColors;

public class PromotionDetailHeader extends RelativeLayout {
    /**
     * Inflated in a field initializer, after the superclass constructor, and attached to this
     * view.
     */
    public final View contentView = LayoutInflater.from(getContext()).inflate(BasketLayoutRes.promotion_banner_layout, this, true);

    /**
     * Constructor
     *
     * @param context The context of activity
     * @param attrs   The attribute of Header
     */
    public PromotionDetailHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        ViewCompat.setElevation(this, 6);
    }

    private View getView() {
        return contentView;
    }

    @SuppressWarnings("ConstantConditions")
    public final void bindPromotionDetail(final PromotionDetail detail) {

        // The detail and its PromotionDetail must be non-null; no check guards them.
        Promotion promotion = detail.PromotionDetail;

        {
            // The ids come from the free-gift header, so promotion_banner_layout must contain
            // views with these ids or findViewById returns null.
            TextView view = getView().findViewById(BasketStringRes.promotion_detail_freegift_header_title);
            view.setText(promotion.Title);
            ColorThemeManager colorThemeManager = ColorThemeManager.getInstance();
            view.setTextColor(colorThemeManager.getBlackColor(StaticThemeColors.getTabItemListFontColor()));
        }
        {
            TextView view = getView().findViewById(BasketStringRes.promotion_detail_freegift_header_detail);
            String promotionTimeStr = "";
            // If either time is null the line begins with an empty date and a newline; a
            // non-numeric time string makes parseLong throw.
            if (promotion.StartTime != null && promotion.EndTime != null) {
                long startTime = Long.parseLong(promotion.StartTime.getTime());
                long endTime = Long.parseLong(promotion.EndTime.getTime());
                DateFormatter formatter = new DateFormatter(startTime, endTime);
                formatter.showYear = true;
                promotionTimeStr = formatter.toString();
            }
            view.setText(promotionTimeStr + "\n" + promotion.Detail);
        }

        {
            // Computed once and used both for each rule's style and for whether the trailing line
            // is added.
            boolean isPromotionCondition = PromotionTypeChecker.isMatch(detail.PromotionDetail.PromotionConditionType, detail.PromotionDetail.PromotionConditionDiscountType);
            LinearLayout rulesContainer = getView().findViewById(BasketStringRes.promote_activity_detail_rules_container);
            // Clearing first means binding again replaces the rule lines instead of adding more.
            rulesContainer.removeAllViews();
            // Rules must be non-null; an empty array gives no rule lines, though the trailing line
            // can still appear.
            for (int i = 0; i < promotion.Rules.length; i++) {
                TextView textView = new TextView(getContext());
                if (isPromotionCondition) {
                    // Each rule goes through the dot-prefixed format string before the price
                    // pattern runs on the whole line.
                    String text = getContext().getString(StringResources.product_salepage_startwith_dot, promotion.Rules[i]);
                    CharSequence charSequence = "";
                    if (text != null && !text.isEmpty()) {
                        try {
                            // If the replacement throws, charSequence stays empty and the line is
                            // still added, blank.
                            charSequence = new PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(text, ReplacementConstants.REPLACEMENT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    textView.setText(charSequence);
                    // This branch differs from the one below only in the red text appearance.
                    textView.setTextAppearance(getContext(), PromotionStyleRes.PromoteActivityDetailTitle_Description_Red);
                } else {
                    String text = getContext().getString(StringResources.product_salepage_startwith_dot, promotion.Rules[i]);
                    CharSequence charSequence = "";
                    if (text != null && !text.isEmpty()) {
                        try {
                            charSequence = new PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(text, ReplacementConstants.REPLACEMENT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    textView.setText(charSequence);
                    textView.setTextAppearance(getContext(), PromotionStyleRes.PromoteActivityDetailTitle_Description);
                }
                rulesContainer.addView(textView);
            }
            // Appended after all rule lines, in the normal style, so it always comes last.
            if (isPromotionCondition) {
                TextView textView = new TextView(getContext());
                textView.setText(getContext().getString(StringResources.product_salepage_startwith_dot,
                        getContext().getString(StringResources.select_coupon_circular_count)));
                textView.setTextAppearance(getContext(), PromotionStyleRes.PromoteActivityDetailTitle_Description);
                rulesContainer.addView(textView);
            }
        }
    }
}
