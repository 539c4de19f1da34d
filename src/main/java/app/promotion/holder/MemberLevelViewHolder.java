package app.promotion.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.constants.MemberLevelData;
import app.resources.DrawableRes;

import promotion.routing.PromotionStringRes;
import promotion.routing.PromotionViewIds;

/**
 * Binds the member level row of a promotion.
 */
public final class MemberLevelViewHolder extends CyleTia<MemberLevelData> {
	/**
	 * The layout whose background is set on bind.
	 */
	public final LinearLayout layout;
	/**
	 * Shows the member level of the promotion.
	 */
	public final TextView memberLevel;

	public MemberLevelViewHolder(View view) {
		super(view);
		layout = (LinearLayout) view.findViewById(PromotionViewIds.layout);
		memberLevel = (TextView) view.findViewById(PromotionViewIds.member_level);
	}

	@Override
	public final void bind(int position, Object data) {
		MemberLevelData item = (MemberLevelData) data;
		// The background is set on every bind, not only once when the holder is created.
		layout.setBackgroundResource(DrawableRes.bg_coupononly_title);

		// The member level is put into a formatted string resource rather than shown raw.
		memberLevel.setText(itemView.getContext().getString(
				PromotionStringRes.promotion_member_level, item.memberLevel));
	}
}
