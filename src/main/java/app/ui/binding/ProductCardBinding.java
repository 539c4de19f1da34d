/*
 * Holds the views of one member card row under a root ConstraintLayout, under generic field names.
 * bind looks up sixteen child views by their member_card_item ids and hands them positionally to
 * the constructor, so argument order alone decides which view lands in which field. getRoot
 * returns the row's root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

import app.resources.R;

public final class ProductCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Set from member_card_item_barcode_group.
     */
    @NonNull
    public final Group group;
    /**
     * Set from member_card_item_code, the card code.
     */
    @NonNull
    public final TextView firstTextView;
    /**
     * Set from member_card_item_code_container.
     */
    @NonNull
    public final ConstraintLayout firstContainer;
    /**
     * Set from member_card_item_name, the card name.
     */
    @NonNull
    public final TextView secondTextView;
    /**
     * Set from member_card_item_code_icon.
     */
    @NonNull
    public final IconTextView firstIconTextView;
    /**
     * Set from member_card_item_code_hint.
     */
    @NonNull
    public final TextView thirdTextView;

    /**
     * Set from member_card_item_delete, the delete image.
     */
    @NonNull
    public final ImageView firstImageView;

    /**
     * Set from member_card_item_card, the card design.
     */
    @NonNull
    public final CardView cardView;


    /**
     * Set from member_card_item_image.
     */
    @NonNull
    public final ImageView secondImageView;
    /**
     * Set from member_card_item_points.
     */
    @NonNull
    public final TextView fourthTextView;
    /**
     * Set from member_card_item_transfer_icon.
     */
    @NonNull
    public final IconTextView secondIconTextView;
    /**
     * Set from member_card_item_transfer.
     */
    @NonNull
    public final TextView fifthTextView;
    /**
     * Set from member_card_item_points_container.
     */
    @NonNull
    public final ConstraintLayout secondContainer;
    /**
     * Set from member_card_item_points_limit.
     */
    @NonNull
    public final TextView sixthTextView;
    /**
     * Set from member_card_item_stored_value.
     */
    @NonNull
    public final TextView seventhTextView;
    /**
     * Set from member_card_item_stored_value_container.
     */
    @NonNull
    public final ConstraintLayout thirdContainer;

    /**
     * Parameter names describe a price layout, but bind fills them with member card views by
     * position. Many share the TextView type, so swapping two arguments still compiles and
     * silently binds the wrong view.
     */
    public ProductCardBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull Group group,
            @NonNull TextView titleTextView,
            @NonNull ConstraintLayout priceContainer,
            @NonNull TextView priceTextView,
            @NonNull IconTextView priceIconTextView,
            @NonNull TextView priceSubTextView,
            @NonNull ImageView priceSubTextBackground,
            @NonNull CardView rvProductItem,
            @NonNull ImageView imageView,
            @NonNull TextView imageTextView,
            @NonNull IconTextView originPriceIconTextView,
            @NonNull TextView originPriceTextView,
            @NonNull ConstraintLayout originPriceContainer,
            @NonNull TextView avgPriceTextView,
            @NonNull TextView avgPriceSubTextView,
            @NonNull ConstraintLayout avgPriceContainer) {
        this.rootLayout = rootLayout;
        this.group = group;
        this.firstTextView = titleTextView;
        this.firstContainer = priceContainer;
        this.secondTextView = priceTextView;
        this.firstIconTextView = priceIconTextView;
        this.thirdTextView = priceSubTextView;
        this.firstImageView = priceSubTextBackground;
        this.cardView = rvProductItem;
        this.secondImageView = imageView;
        this.fourthTextView = imageTextView;
        this.secondIconTextView = originPriceIconTextView;
        this.fifthTextView = originPriceTextView;
        this.secondContainer = originPriceContainer;
        this.sixthTextView = avgPriceTextView;
        this.seventhTextView = avgPriceSubTextView;
        this.thirdContainer = avgPriceContainer;
    }

    /**
     * Binds the member card manager's row (member_card_manager_item): the card code, its name, the
     * delete icon, the card design, the points with their limit and transfer link, and the stored value.
     */
    @NonNull
    public static ProductCardBinding bind(@NonNull View rootView) {
        // Lookups are not checked, so the constructor receives whatever findViewById returns, null
        // included for an id absent from the layout; the root must be a ConstraintLayout or the
        // cast throws.
        return new ProductCardBinding(
                (ConstraintLayout) rootView,
                rootView.findViewById(R.id.member_card_item_barcode_group),
                rootView.findViewById(R.id.member_card_item_code),
                rootView.findViewById(R.id.member_card_item_code_container),
                rootView.findViewById(R.id.member_card_item_name),
                rootView.findViewById(R.id.member_card_item_code_icon),
                rootView.findViewById(R.id.member_card_item_code_hint),
                rootView.findViewById(R.id.member_card_item_delete),
                rootView.findViewById(R.id.member_card_item_card),
                rootView.findViewById(R.id.member_card_item_image),
                rootView.findViewById(R.id.member_card_item_points),
                rootView.findViewById(R.id.member_card_item_transfer_icon),
                rootView.findViewById(R.id.member_card_item_transfer),
                rootView.findViewById(R.id.member_card_item_points_container),
                rootView.findViewById(R.id.member_card_item_points_limit),
                rootView.findViewById(R.id.member_card_item_stored_value),
                rootView.findViewById(R.id.member_card_item_stored_value_container));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
