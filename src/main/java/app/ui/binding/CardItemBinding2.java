/*
 * Binds an already-inflated card row. bind looks up card_img, card_img_container, card_info and
 * radio_btn under the given root in that order, then wraps them with the root. A missing child
 * stops the chain, and the NullPointerException names that child's resource. The card image
 * container must be present but is not kept in the binding.
 */
package app.ui.binding;

import app.resource.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torlanix.base.views.custom.IconTextView;

public final class CardItemBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView cardImage;

    @NonNull
    public final TextView cardInfo;

    @NonNull
    public final IconTextView radioButton;

    public CardItemBinding2(@NonNull ConstraintLayout rootView,
                            @NonNull ImageView cardImage,
                            @NonNull TextView cardInfo,
                            @NonNull IconTextView radioButton) {
        this.rootView = rootView;
        this.cardImage = cardImage;
        this.cardInfo = cardInfo;
        this.radioButton = radioButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * The view must already be inflated; bind creates nothing.
     */
    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {

        // id tracks the last lookup, so after a failed check it holds the missing view's ID for
        // the message at the end.
        int id;

        id = ViewIds.card_img;
        ImageView cardImage = ViewBindings.findChildViewById(rootView, id);

        if (cardImage != null) {

            id = ViewIds.card_img_container;
            // Found only to confirm it exists: a row without it fails bind even though no field
            // stores it.
            CardView cardImageContainer = ViewBindings.findChildViewById(rootView, id);

            if (cardImageContainer != null) {

                id = ViewIds.card_info;
                TextView cardInfo = ViewBindings.findChildViewById(rootView, id);

                if (cardInfo != null) {

                    id = ViewIds.radio_btn;
                    IconTextView radioButton = ViewBindings.findChildViewById(rootView, id);

                    if (radioButton != null) {
                        // The root is cast to ConstraintLayout; any other root type throws
                        // ClassCastException here.
                        return new CardItemBinding2((ConstraintLayout) rootView, cardImage, cardInfo, radioButton);
                    }
                }
            }
        }

        String msg = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(msg));
    }
}
