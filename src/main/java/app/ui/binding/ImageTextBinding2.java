package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

/**
 * A shipping or payment row (layout product_deliverypayment_shipping): its icon, its name and the
 * promotion's tag and message. Despite their names, the tabLayout and viewPager parameters are
 * TextViews (the name and the promotion tag).
 */
public final class ImageTextBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView paymentImage;

    @NonNull
    public final TextView paymentTitle;

    @NonNull
    public final TextView paymentPromotionTag;

    @NonNull
    public final TextView paymentPromotionMessage;


    public ImageTextBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView toolbar,
            @NonNull TextView tabLayout,
            @NonNull TextView viewPager,
            @NonNull TextView hint) {
        this.rootLayout = rootLayout;
        this.paymentImage = toolbar;
        this.paymentTitle = tabLayout;
        this.paymentPromotionTag = viewPager;
        this.paymentPromotionMessage = hint;
    }

    /** The row's views, found by their ids under the row's root. */
    @NonNull
    public static ImageTextBinding2 bind(@NonNull ConstraintLayout rootLayout) {
        return new ImageTextBinding2(rootLayout,
                rootLayout.findViewById(ViewIds.paymentImage),
                rootLayout.findViewById(ViewIds.paymentTitle),
                rootLayout.findViewById(ViewIds.paymentPromotionTag),
                rootLayout.findViewById(ViewIds.paymentPromotionMessage));
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
