/*
 * Shows shop category promotions as pages of a flipping banner. The two-argument constructor
 * builds the BannerViewFlipper, links it to a ViewPager taken from an inflated layout, and adds
 * the flipper to this view; bindPromotions needs that flipper. bindPromotions counts the
 * promotions that are currently active, then rebuilds one page per active promotion. Each page
 * shows the promotion's rules with price amounts reformatted, its time range, and a click handler.
 * Auto flipping runs only when more than one page is shown.
 */
package com.torlanix.ui;

import app.date.DateFormatHelper;
import l4.DateFormatter;
import app.widget.DimenUtils;
import v4.PriceFormatter;
import analytics.event.BannerViewFlipper;
import analytics.event.PromoteBannerClickListener;
import shop.category.promotion.ShopCategoryPromotion;
import app.resource.AppContextHolder;
import app.resource.LayoutIds;
import resource.StringResources;
import app.resource.ViewIds;
import app.base2.PriceRegex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class SalePagePromoteBanner extends RelativeLayout {

    public BannerViewFlipper promoteBannerView;

    public SalePagePromoteBanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        initBannerView();
    }

    public final void initBannerView() {
        // Inflated without a parent only to find the pager passed to the flipper; this layout is
        // not added to the banner.
        View v = LayoutInflater.from(getContext()).inflate(LayoutIds.salepage_promote_banner, null);
        this.promoteBannerView = new BannerViewFlipper(getContext());
        ViewPager viewPager = v.findViewById(ViewIds.salepage_promote_banner_pager);
        this.promoteBannerView.setParentViewPager(viewPager);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.promoteBannerView.setLayoutParams(params);
        this.promoteBannerView.setIndicatorPaddingBottom(10f);
        addView(this.promoteBannerView);
    }

    /**
     * A null or empty list returns before removeAllViews, so any pages already shown stay in
     * place.
     */
    public final void bindPromotions(@Nullable Integer shopCategoryId, List<ShopCategoryPromotion> promotions) {
        if (promotions == null || promotions.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());

        //reset viewflipper
        this.promoteBannerView.removeAllViews();

        // The bottom margin leaves room under each page, presumably for the indicator. It is
        // applied only when more than one promotion is active.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, DimenUtils.dpToPx(AppContextHolder.context, 8f));
        // Counted before building pages because the margin decision needs the active total.
        // Example: three promotions with one expired gives 2, so both pages get the 8dp bottom
        // margin; one active gives no margin.
        int activeCount = 0;
        for (ShopCategoryPromotion p : promotions) {
            if (DateFormatHelper.isInPeriod(p.startTime.timestamp, p.endTime.timestamp)) {
                activeCount++;
            }
        }

        for (final ShopCategoryPromotion promotion : promotions) {
            // Promotions outside their start and end time are skipped. The divider decision below
            // counts only active promotions, so it depends on the number shown.
            if (!DateFormatHelper.isInPeriod(promotion.startTime.timestamp, promotion.endTime.timestamp)) {
                continue;
            }

            View promoteList = inflater.inflate(LayoutIds.salepage_promote_banner_content, null);
            // Every page in this call shares the same params object.
            boolean isShowDivider = activeCount > 1;
            if (isShowDivider) {
                promoteList.setLayoutParams(params);
            }

            TextView promoteRules = promoteList.findViewById(ViewIds.salepage_promote_rules);
            TextView promoteTimes = promoteList.findViewById(ViewIds.salepage_promote_times);
            StringBuilder rulesSb = new StringBuilder("");
            // Rules are joined with "/". A null or empty rule, or one whose formatting throws,
            // adds empty text but still gets its separator, so ["A", "", "B"] becomes "A//B".
            for (int i = 0; i < promotion.rules.size(); i++) {
                String v = promotion.rules.get(i);
                String ruleStr = "";
                if (v != null && v.length() != 0) {
                    try {
                        // Matches an amount prefixed by NT$, RM or HK$, with an optional space and
                        // digits, commas or dots ending in a digit, and passes each match to the
                        // shared price replacer.
                        PriceRegex regex = new PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])");
                        ruleStr = regex.replace(v, PriceFormatter.Companion.getPriceReplacer());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                rulesSb.append(ruleStr);

                if (i < promotion.rules.size() - 1) {
                    rulesSb.append("/");
                }
            }

            // The joined rules go into the section string resource, and the result is run through
            // the same price formatting again. If that throws, s stays "" and the rules text is
            // blank.
            String section = getContext().getString(StringResources.sale_page_section_item, rulesSb.toString());

            String s = "";
            if (section != null && section.length() != 0) {
                try {
                    PriceRegex regex = new PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])");
                    s = regex.replace(section, PriceFormatter.Companion.getPriceReplacer());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            promoteRules.setText(s);
            // isShowTime must be set before toString so the start and end labels include the time
            // of day.
            DateFormatter dateFormater = new DateFormatter(promotion.startTime.timestamp.longValue(), promotion
                    .endTime.timestamp.longValue());
            dateFormater.isShowTime = true;
            promoteTimes.setText(dateFormater.toString());
            // shopCategoryId may be null and is passed to the click listener as given.
            promoteList.setOnClickListener(new PromoteBannerClickListener(this, promotion, shopCategoryId));
            this.promoteBannerView.addView(promoteList);
        }

        //When promoteBannerView contains only one view, disable auto flipping
        if (promoteBannerView.getChildCount() > 1) {
            promoteBannerView.startFlipping();
        } else {
            promoteBannerView.stopFlipping();
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {

        return super.onInterceptTouchEvent(ev);
    }

    public SalePagePromoteBanner(Context context) {
        super(context);
    }

}
