/*
 * Binds the rules row of a promotion. The constructor finds the text views and the share button
 * and tints the share icon. Each bind fills the description, the member-tier line and the
 * excluded-items notice from the item's PromotionV2Data, keeps that data in a field, and attaches
 * fresh click listeners that receive this holder.
 */
package app.promotion.holder;

import app.resource.AppContextHolder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import app.constants.PromotionItemData;
import app.promotion.PromotionAdapter;
import app.promotion.PromotionDescriptionFormatter;
import app.resources.ColorRes2;
import app.helper.PromotionTypeChecker;

import com.torlanix.data.model.promotion.v2.PromotionV2Data;

import app.ui.ViewStyleUtils;

import promotion.routing.PromotionStringRes;
import promotion.routing.PromotionViewIds;

public final class PromotionRulesViewHolder extends CyleTia<PromotionItemData> {
	public final TextView rulesText;
	public final TextView excludeText;
	public final TextView memberLevelText;
	public final TextView detailInfoText;
	/**
	 * Set on each bind; null until the first bind.
	 */
	public PromotionV2Data data;
	public final ImageButton shareButton;
	public final PromotionAdapter.ItemListener listener;


	public PromotionRulesViewHolder(View itemView, PromotionAdapter.ItemListener listener) {
		super(itemView);
		this.rulesText = (TextView) itemView.findViewById(PromotionViewIds.promote_rules);
		this.excludeText = (TextView) itemView.findViewById(PromotionViewIds.promote_exclude);
		this.memberLevelText = (TextView) itemView.findViewById(PromotionViewIds.promote_crm_member_level);
		this.detailInfoText = (TextView) itemView.findViewById(PromotionViewIds.promote_detail_info);
		this.listener = listener;
		this.shareButton = (ImageButton) itemView.findViewById(PromotionViewIds.promote_share_imagebutton);
		Drawable drawable = null;
		try {
			drawable = shareButton.getDrawable();
			// Tints the share icon with the selected and normal favourite colours. Any
			// NullPointerException raised here is caught and ignored, so the holder is still
			// built.
			ViewStyleUtils.tintDrawable(drawable, AppContextHolder.context.getResources().getColor(ColorRes2.btn_item_fav_selected),
					AppContextHolder.context.getResources().getColor(ColorRes2.btn_item_fav));
		} catch (NullPointerException ignored){

		}
		// Only set the image back when the button has one.
		if(drawable != null)
		this.shareButton.setImageDrawable(drawable);
	}

	@Override
	public final void bind(int position, Object item) {
		// Assumes the item is a PromotionItemData whose model returns data; the result is kept in
		// the field that the listeners' holder exposes.
		data = ((PromotionItemData) item).promotionModel.getData();

		String promotionDescription = PromotionDescriptionFormatter.formatDescription(itemView.getContext(), data);
		rulesText.setText(promotionDescription);

		// For member-tier promotions the card name comes from the first entry of the target tier
		// list, so that list must be non-empty here.
		if (PromotionTypeChecker.isMemberTierPromotion(data.getTypeDef(), data.getDiscountTypeDef())) {
			memberLevelText.setVisibility(View.VISIBLE);
			memberLevelText.setText(itemView.getContext().getString(PromotionStringRes.strings_promote_crm_member,
					data.getPromotionTargetMemberTierList().get(0).getCrmShopMemberCardName()));
		} else {
			memberLevelText.setVisibility(View.GONE);
		}
		// The excluded-items notice shows only when the promotion reports excluded sale pages.
		excludeText.setVisibility(data.isHasExcludedSalePage() ? View.VISIBLE : View.GONE);

		// New listeners are attached on every bind, replacing those left from the holder's
		// previous item.
		detailInfoText.setOnClickListener(new PromotionInfoClickListener(this));

		shareButton.setOnClickListener(new PromotionNoopClickListener(this));
	}
}
