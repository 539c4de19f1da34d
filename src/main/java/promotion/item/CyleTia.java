/*
 * Binds one promotion row in the shopping cart list. bind casts the item to a PromotionListItem,
 * sets the type, condition and title texts, and then chooses which views are visible from three
 * facts: whether the promotion condition is met, whether the calculation type is Incompatible, and
 * whether detail redirect is enabled. The redirect check runs last and can hide views that the
 * earlier branches showed. Clicks go through PromotionClickListener to promotionPresenter, or
 * through a DispatchClickListener on the incompatible view. Every visibility and color is set
 * again on each bind, so a reused holder does not keep state from its previous item.
 */
package promotion.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import app.jalbevik.listeners.DispatchClickListener;

import app.resources.ColorRes2;

import com.torlanix.data.model.shoppingcart.v4.PayShippingTargetTypeDef;
import com.torlanix.data.model.shoppingcart.v4.PromotionTypeDef;
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter.SalePageItemListener;
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter.ItemViewHolder;

import compat.CompatibilityState;

import session.SalePageCounts;

import v4.PriceFormatter;

public final class CyleTia extends ItemViewHolder
{
    public static final int VIEW_TYPE;

    static {
        // Assigned in a static block, so its value is 0.
        VIEW_TYPE = 0;
    }

    /** Read by the merged dialog listener id.MultiDialogClickListener (its value is not used). */
    public static final int DEFAULT_TYPE = 0;

    public CyleTia(View itemView)
    {
        super(itemView);
    }

    /**
     * Must be set before a row is clicked, because PromotionClickListener calls it directly.
     */
    public SalePageItemListener promotionPresenter;

    /**
     * These views must be assigned before bind runs, because bind dereferences each one.
     */
    public TextView promotionTypeText;
    public TextView conditionText;
    public TextView titleText;

    public TextView discountText;

    public TextView discountAltText;

    public TextView detailView;

    public TextView incompatibleView;

    public Group couponGroup;

    public ImageView arrowImage;

    @Override
    public void bind(SalePageCounts item)
    {
        // The item must be a PromotionListItem, or this cast throws ClassCastException.
        PromotionListItem promotionListItem = (PromotionListItem) item;

        // With a null id, the content description is left as it was from any earlier bind.
        if (promotionListItem.promotionList.getPromotionId() != null) {
            itemView.setContentDescription(promotionListItem.promotionList.getPromotionId().toString());
        }

        String promotionTypeText = promotionListItem.promotionList.getPromotionTypeTitle();
        this.promotionTypeText.setText(promotionTypeText);

        // The condition, title and discount texts all pass through formatPriceText before they are
        // shown.
        String promotionConditionTitle = PriceFormatter.Companion.formatPriceText(
                promotionListItem.promotionList.getPromotionConditionTitle()
        );

        conditionText.setText(promotionConditionTitle);

        String title = promotionListItem.promotionList.getTitle();

        title = PriceFormatter.Companion.formatPriceText(title);

        titleText.setText(title);

        boolean promotionMatchCondition = promotionListItem.promotionList.isPromotionMatchCondition();

        Group couponGroup = this.couponGroup;
        ImageView arrowImage = this.arrowImage;
        TextView discountAltText = this.discountAltText;
        View detailView = this.detailView;
        View incompatibleView = this.incompatibleView;
        TextView discountText = this.discountText;

        // A matched promotion shows the discount and the arrow, and hides the detail, alternative
        // discount and incompatible views.
        if (promotionMatchCondition) {

            discountText.setVisibility(View.VISIBLE);
            detailView.setVisibility(View.GONE);
            discountAltText.setVisibility(View.GONE);
            arrowImage.setVisibility(View.VISIBLE);
            incompatibleView.setVisibility(View.GONE);

            String promotionDiscountTitle = PriceFormatter.Companion.formatPriceText(promotionListItem.promotionList.getPromotionDiscountTitle());

            discountText.setText(promotionDiscountTitle);

            String moneyType = promotionListItem.promotionList.getPayShippingTargetTypeDef();
            // Pay Shipping Promotion Free Gift 標記為紅色。若 payShippingTargetType 是 PayType 或 ShippingType 且 PromotionType 是 TotalPriceFreeGift，則套用以下樣式。
            if ((PayShippingTargetTypeDef.PayType.name().equals(moneyType) || PayShippingTargetTypeDef.ShippingType.name()
                    .equals(moneyType)) &&
                    PromotionTypeDef.TotalPriceFreeGift.name().equals(promotionListItem.getPromotionType().name())) {
                // The black branch is needed to reset a reused row that was red. For example,
                // PayType with TotalPriceFreeGift gives red, while PayType with any other
                // promotion type gives black.
                discountText.setTextColor(itemView.getResources().getColor(ColorRes2.cms_color_regularRed));
            } else {
                discountText.setTextColor(itemView.getResources().getColor(ColorRes2.cms_color_black_20));
            }

            // The coupon group appears only when e-coupons cannot be used with this promotion.
            if (promotionListItem.promotionList.getCanUseECoupon()) {
                couponGroup.setVisibility(View.GONE);
            } else {
                couponGroup.setVisibility(View.VISIBLE);
            }

        } else {
            discountText.setVisibility(View.GONE);
            // INVISIBLE keeps the arrow's layout space, unlike the GONE used in the redirect check
            // below.
            arrowImage.setVisibility(View.INVISIBLE);
            // The case-insensitive compare means the calculation type "incompatible" also matches.
            // Only this case gets a click listener on the incompatible view.
            if (CompatibilityState.Incompatible.toString().equalsIgnoreCase(promotionListItem.promotionList.getCalculateTypeDef())) {
                incompatibleView.setOnClickListener(new DispatchClickListener(this, 2));

                detailView.setVisibility(View.GONE);
                incompatibleView.setVisibility(View.VISIBLE);
                discountAltText.setVisibility(View.GONE);
            } else {
                // An unmet condition that is not Incompatible shows the detail view and puts the
                // discount title in the alternative text.
                detailView.setVisibility(View.VISIBLE);
                incompatibleView.setVisibility(View.GONE);
                discountAltText.setVisibility(View.VISIBLE);

                String promotionDiscountTitle = PriceFormatter.Companion.formatPriceText(promotionListItem.promotionList.getPromotionDiscountTitle());

                discountAltText.setText(promotionDiscountTitle);
            }

            // An unmet condition always hides the coupon group, whatever the e-coupon flag is.
            couponGroup.setVisibility(View.GONE);
        }

        // Only an explicit false disables the redirect; null counts as enabled. This branch clears
        // the row click listener.
        if (promotionListItem.promotionList.getEnabledDetailRedirect() != null && !promotionListItem.promotionList.getEnabledDetailRedirect()) {
            // This overrides the branches above. For example, a matched row loses its arrow here
            // but keeps its discount text.
            itemView.setOnClickListener(null);
            arrowImage.setVisibility(View.GONE);
            detailView.setVisibility(View.GONE);
            incompatibleView.setVisibility(View.GONE);
        } else {
            // A new listener is made on each bind so that clicks report the current item, not the
            // one the holder showed before.
            itemView.setOnClickListener(new PromotionClickListener(this, promotionListItem));
        }
    }
}
