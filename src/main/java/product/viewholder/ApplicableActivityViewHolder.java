/*
 * Binds one applicable-activity row of a product page: it writes the activity name into the title
 * after a price-pattern rewrite, puts the label into a small tag view, and for gift activities
 * shows either a sold-out note or a gift image. The four child views are looked up once in the
 * constructor and reused on every bind. Each bind sets both gift views' visibility, the title, the
 * tag and the background, so a recycled row keeps nothing from its previous item.
 */
package product.viewholder;

import app.resource.ColorResources;
import app.resource.DrawableIds;
import app.resource.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.ItemViewHolder;
import app.base2.PriceRegex;
import app.product.applicable.ApplicableActivityItem;
import app.theme.ViewHelper;
import app.util.ImageLoader;

import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel;
import com.torlanix.product.ui.ProductSmallTagView;

import v4.PriceFormatter;

public final class ApplicableActivityViewHolder extends ItemViewHolder<ApplicableActivityItem> {

    public final TextView giftSoldOutView;

    public final TextView titleView;

    public final ProductSmallTagView tagView;

    public final ImageView giftImageView;

    public ApplicableActivityViewHolder(View itemView) {
        super(itemView);
        ViewHelper.applyTheme(itemView);
        this.tagView = (ProductSmallTagView) itemView.findViewById(ViewIds.viewholder_product_applicable_activity_tag_textview);
        this.titleView = (TextView) itemView.findViewById(ViewIds.viewholder_product_applicable_activity_title_textview);
        this.giftImageView = (ImageView) itemView.findViewById(ViewIds.viewholder_product_applicable_activity_gift_imageview);
        this.giftSoldOutView = (TextView) itemView.findViewById(ViewIds.viewholder_product_applicable_activity_gift_soldout_text);
    }

    @Override
    public final void bind(ApplicableActivityItem item) {
        String text;
        ProductApplicableActivityDetailModel applicableActivity = item.detailModel;
        String name = applicableActivity.name;
        if (name == null || name.length() == 0) {
            text = "";
        } else {
            try {
                // The pattern matches a currency prefix, an optional space and a number ending in
                // a digit; for example, in "Buy over NT$1,200" it matches "NT$1,200" with groups
                // "NT$" and "1,200", and each match is handed to the shared price replacer.
                PriceRegex priceRegex = new PriceRegex("(NT\\$|RM|HK\\$)( ?[\\d,.]*[\\d])");
                text = priceRegex.replace(name, PriceFormatter.Companion.getPriceReplacer());
            } catch (Exception e) {
                e.printStackTrace();
                text = "";
            }
        }

        this.titleView.setText(text);
        this.tagView.setText(applicableActivity.label);

        if (applicableActivity.type == ProductApplicableActivityDetailModel.ActivityType.Gift) {
            // For gift activities the description field holds the image URL that is loaded below.
            String giftImageUrl = applicableActivity.description;
            boolean hasGiftImage =
                    giftImageUrl != null && giftImageUrl.length() > 0;
            // Quantity is checked before the image, so a sold-out gift hides its image even when a
            // URL exists; INVISIBLE keeps the image's space, so the row keeps its layout.
            if (applicableActivity.quantity == 0) {
                giftSoldOutView.setVisibility(View.VISIBLE);
                giftImageView.setVisibility(View.INVISIBLE);
            } else if (hasGiftImage) {
                giftSoldOutView.setVisibility(View.GONE);
                giftImageView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance(itemView.getContext()).displayImage(giftImageView, applicableActivity.description);
            } else {
                giftSoldOutView.setVisibility(View.GONE);
                giftImageView.setVisibility(View.GONE);
            }
        } else {
            giftSoldOutView.setVisibility(View.GONE);
            giftImageView.setVisibility(View.GONE);
        }

        // Both branches set a background, replacing whatever the recycled row showed for its last
        // item.
        if (item.selected) {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(ColorResources.white));
        } else {
            itemView.setBackground(itemView.getContext().getResources().getDrawable(DrawableIds.bg_salepage_gift_item));
        }
    }
}
