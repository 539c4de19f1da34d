/*
 * Inflates a white, elevated card for a free-gift promotion and fills it from a PromotionDetail.
 * bindPromotionDetail writes the themed title, a date range line followed by the detail text, a
 * bulleted list of colored notes and a grid of gifts. The gift list is sorted in place before it
 * reaches the FreeGiftAdapter, so grid positions match list indices. A tap on a gift opens that
 * gift's sale page only after setOnPromoteItemClickListener has been given a
 * PromoteItemClickListenerImpl.
 */
package com.torlanix.module.promotion.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import app.promotion.click.FreeGiftAdapter;
import app.promotion.click.FreeGiftSortComparator;

import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.promotion.PromotionDetailNote;
import com.torlanix.module.promotion.ui.v1.CmsAdapter;
import com.torlanix.module.promotion.ui.v1.PromoteItemClickListenerImpl;

import app.util.BulletColorfulText;
import app.util.BulletTextBuilder;

import java.util.ArrayList;
import java.util.Collections;

import l4.DateFormatter;

import app.resources.ColorRes2;

import promotion.routing.BasketLayoutRes;
import promotion.routing.BasketStringRes;

import app.base2.PriceRegex;

import app.navigator.AppNavigator;

import app.currency.ReplacementConstants;

import app.theme.ColorThemeManager;
import app.theme.StaticThemeColors;

public class PromotionDetailFreeGiftHeader extends RelativeLayout {
    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() is already set
     * here; the layout is attached to this view, so later lookups on this or on contentView find
     * the same children.
     */
    public final View contentView = LayoutInflater.from(getContext()).inflate(
            BasketLayoutRes.promotion_detail_freegift_header,
            this, true);
    /**
     * Item Click Listener
     */
    public CmsAdapter.PromoteItemClickListener promoteItemClickListener;

    /**
     * Constructor
     *
     * @param context The context of activity
     * @param attrs   The attribute of Header
     */
    public PromotionDetailFreeGiftHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        // ViewCompat.setElevation takes pixels, so the shadow depth is 6 px whatever the screen
        // density.
        ViewCompat.setElevation(this, 6);
    }

    private View getView() {
        return contentView;
    }

    @SuppressWarnings("ConstantConditions")
    public final void bindPromotionDetail(final PromotionDetail detail) {

        // The detail and its PromotionDetail must be non-null; nothing below checks them.
        Promotion promotion = detail.PromotionDetail;

        {
            TextView view = getView().findViewById(BasketStringRes.promotion_detail_freegift_header_title);
            view.setText(promotion.Title);
            ColorThemeManager colorThemeManager = ColorThemeManager.getInstance();
            view.setTextColor(colorThemeManager.getBlackColor(StaticThemeColors.getTabItemListFontColor()));
        }
        {
            TextView view = getView().findViewById(BasketStringRes.promotion_detail_freegift_header_detail);
            String promotionTimeStr = "";
            // When either time is missing the date part stays empty, but the newline below is
            // still added, so the detail text starts on the second line.
            if (promotion.StartTime != null && promotion.EndTime != null) {
                // getTime() returns a string that must parse as a long, or Long.parseLong throws
                // NumberFormatException and binding stops.
                long startTime = Long.parseLong(promotion.StartTime.getTime());
                long endTime = Long.parseLong(promotion.EndTime.getTime());
                DateFormatter formatter = new DateFormatter(startTime, endTime);
                formatter.showYear = true;
                promotionTimeStr = formatter.toString();
            }
            view.setText(promotionTimeStr + "\n" + promotion.Detail);
        }
        {
            TextView view = getView().findViewById(BasketStringRes.promotion_detail_freegift_header_rules);
            ArrayList<PromotionDetailNote> noteList = detail.PromotionDetail.NoteList;
            CharSequence charSequence = "";
            if (noteList != null) {
                ArrayList<BulletColorfulText> colorfulTexts = new ArrayList<>();
                for (PromotionDetailNote noteItem : noteList) {
                    // A missing or invalid hex color leaves colorInteger null, and that null is
                    // passed into the BulletColorfulText as is.
                    Integer colorInteger = null;
                    if (StaticThemeColors.isValidHexColor(noteItem.getColor())) {
                        colorInteger = Color.parseColor(noteItem.getColor());
                    }
                    String text = "";
                    if (!TextUtils.isEmpty(noteItem.getText())) {
                        try {
                            // The pattern matches a currency prefix NT$, RM or HK$, an optional
                            // space and a number ending in a digit, such as "NT$1,200" or "HK$
                            // 99.5". If replacing throws, text stays empty.
                            text = new PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(noteItem.getText(), ReplacementConstants.REPLACEMENT);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Every note adds a bullet, even when its text is empty or the replacement
                    // failed.
                    colorfulTexts.add(new BulletColorfulText(text, colorInteger, true));
                }
                // With a null note list the rules view is set to an empty string.
                charSequence = BulletTextBuilder.build(colorfulTexts, getResources().getColor(ColorRes2.cms_color_black), getResources().getDisplayMetrics());
            }
            view.setText(charSequence);
        }

        {
            GridView gv = findViewById(BasketStringRes.promotion_detail_freegift_header_grid);
            Context context = getContext();
            // FreeGifts must be non-null, because Collections.sort is called on it directly.
            ArrayList freeGiftItemList = detail.PromotionDetail.FreeGifts;

            FreeGiftAdapter adapter = new FreeGiftAdapter();
            adapter.context = context;
            // Sorting the model list itself, not a copy, keeps get(position) in the click handler
            // pointing at the gift shown at that grid position.
            Collections.sort(freeGiftItemList, new FreeGiftSortComparator());
            adapter.gifts = freeGiftItemList;

            gv.setAdapter(adapter);
            // The listener is read on each tap, so a listener set after binding still takes
            // effect; with none set, taps do nothing.
            gv.setOnItemClickListener((parent, view, position, id) -> {
                if (promoteItemClickListener != null) {
                    AppNavigator.openPromotionFreeGiftDetail(detail.PromotionDetail.FreeGifts.get(position).SalePageId,
                            ((PromoteItemClickListenerImpl) promoteItemClickListener).fragment.getActivity());
                }
            });
        }
    }

    public void setOnPromoteItemClickListener(CmsAdapter.PromoteItemClickListener listener) {
        promoteItemClickListener = listener;
    }
}
