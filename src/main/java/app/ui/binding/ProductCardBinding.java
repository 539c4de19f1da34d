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

/**
 * Holds a product card with price, original price and average price containers. Fields are
 * numbered in the order of the price-named constructor arguments.
 */
public final class ProductCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Group group;
    @NonNull
    public final TextView firstTextView;
    @NonNull
    public final ConstraintLayout firstContainer;
    @NonNull
    public final TextView secondTextView;
    @NonNull
    public final IconTextView firstIconTextView;
    @NonNull
    public final TextView thirdTextView;

    @NonNull
    public final ImageView firstImageView;

    @NonNull
    public final CardView cardView;


    @NonNull
    public final ImageView secondImageView;
    @NonNull
    public final TextView fourthTextView;
    @NonNull
    public final IconTextView secondIconTextView;
    @NonNull
    public final TextView fifthTextView;
    @NonNull
    public final ConstraintLayout secondContainer;
    @NonNull
    public final TextView sixthTextView;
    @NonNull
    public final TextView seventhTextView;
    @NonNull
    public final ConstraintLayout thirdContainer;

    /**
     * The mapping goes by position: the title maps to firstTextView, the price to secondTextView,
     * the price sub text to thirdTextView, and its background to firstImageView. The original
     * price maps to fifthTextView and the average prices to sixthTextView and seventhTextView.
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
        // The CardView comes from the rvProductItem argument. It differs from the root, which is a
        // ConstraintLayout.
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

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
