/*
 * Binds an already inflated point-transfer card row to its image, name and radio views, so the
 * row's views are looked up once instead of on each bind. bind is the only way to get one, since
 * the constructor is private, and getRoot hands back the row's own layout.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

/** A card row of the point transfer sheet (member_card_point_transer_item): the card's image, name and code, radio icon. */
public final class CardPointTransferItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView radio;

    private CardPointTransferItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull TextView name, @NonNull TextView radio) {
        this.rootView = rootView;
        this.image = image;
        this.name = name;
        this.radio = radio;
    }

    @NonNull
    public static CardPointTransferItemBinding bind(@NonNull View view) {
        // The view passed in must be the row's ConstraintLayout root, or the cast throws; the
        // radio icon is a TextView here, not a RadioButton.
        return new CardPointTransferItemBinding((ConstraintLayout) view, view.findViewById(ViewIds.card_img),
                view.findViewById(ViewIds.card_info), view.findViewById(ViewIds.radio_btn));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
