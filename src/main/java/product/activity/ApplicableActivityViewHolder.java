/*
 * Binds one applicable activity to a list row. The activity name goes through a currency regex
 * replacement, and the label fills the tag view. For gift activities, the thumbnail and the
 * sold-out text are shown or hidden based on stock and description. Every branch sets both views'
 * visibility, so a recycled row never keeps a state left from an earlier item.
 */
package product.activity;

import app.resource.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ItemViewHolder;
import app.base2.PriceRegex;
import app.util.ImageLoader;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

import v4.PriceFormatter;

public final class ApplicableActivityViewHolder extends ItemViewHolder<ProductApplicableActivityDetailModel> {

    public final ProductSmallTagView tagView;
    public final TextView eventNameView;
    public final ImageView giftThumbnail;
    public final TextView giftSoldoutView;

    public ApplicableActivityViewHolder(View itemView) {
        super(itemView);
        tagView = itemView.findViewById(ViewIds.tv_product_activity_viewholder_event_tag);
        eventNameView = itemView.findViewById(ViewIds.tv_product_activity_viewholder_event_name);
        giftThumbnail = itemView.findViewById(ViewIds.iv_product_activity_viewholder_gift_thumbnail);
        giftSoldoutView = itemView.findViewById(ViewIds.tv_product_activity_viewholder_gift_soldout);
    }

    @Override
    public void bind(ProductApplicableActivityDetailModel item) {
        String name = item.name;
        // Stays empty when the name is null or empty, or when the replacement throws, so the row
        // shows blank text rather than the raw name.
        String eventName = "";
        // Transforms currency amounts (NT$, RM, HK$) found in the activity name
        if (name != null && name.length() != 0) {
            try {
                // Group 1 is the currency prefix, and group 2 is an optional space plus digits,
                // commas or dots ending in a digit. For example, in "NT$ 1,200 off" the match is
                // "NT$ 1,200", with group 2 " 1,200"; a trailing period after the number is left
                // out.
                eventName = new PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])").replace(name, PriceFormatter.Companion.getPriceReplacer());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        eventNameView.setText(eventName);
        tagView.setText(item.label);

        if (item.type == ProductApplicableActivityDetailModel.ActivityType.Gift) {
            final boolean hasDescription = item.description != null && item.description.length() > 0;
            // Zero stock takes priority over a description. INVISIBLE keeps the thumbnail's space
            // so the sold-out text sits in the same layout.
            if (item.quantity == 0) {
                giftSoldoutView.setVisibility(View.VISIBLE);
                giftThumbnail.setVisibility(View.INVISIBLE);
            } else if (hasDescription) {
                giftSoldoutView.setVisibility(View.GONE);
                giftThumbnail.setVisibility(View.VISIBLE);
                // The description field is used as the image source for the gift thumbnail.
                ImageLoader.getInstance(itemView.getContext()).setImageWithNormalDefault(giftThumbnail, item.description);
            } else {
                giftSoldoutView.setVisibility(View.GONE);
                giftThumbnail.setVisibility(View.GONE);
            }
        } else {
            giftSoldoutView.setVisibility(View.GONE);
            giftThumbnail.setVisibility(View.GONE);
        }
    }
}
