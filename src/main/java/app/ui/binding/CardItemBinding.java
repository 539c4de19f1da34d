/*
 * Holds typed references to a card row's views, a root ConstraintLayout with an image, a text and
 * an IconTextView, so callers reach them without repeated lookups. bind looks each required view
 * up under a given root in a fixed order and builds the binding only when all four lookups
 * succeed; getRoot returns that root for the ViewBinding contract.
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

public final class CardItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TextView textView;
    @NonNull
    public final IconTextView iconTextView;

    public CardItemBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView imageView,
            @NonNull TextView textView,
            @NonNull IconTextView iconTextView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
        this.iconTextView = iconTextView;
    }


    /**
     * Each lookup runs only if the one before it found its view, so the first missing view stops
     * the chain and falls through to the throw below.
     */
    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // id always holds the id of the lookup currently being tried, so the exception can name
        // the view that was not found.
        int id;
        id = ViewIds.card_img;
        ImageView imageView = ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            id = ViewIds.card_img_container;
            // The card container is required too: if it is absent, bind throws just as for the
            // other views.
            CardView cardView = ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = ViewIds.card_info;
                TextView textView = ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ViewIds.radio_btn;
                    IconTextView iconTextView = ViewBindings.findChildViewById(view, id);
                    if (iconTextView != null) {
                        // The root itself must be a ConstraintLayout; any other root type fails
                        // this cast with a ClassCastException.
                        return new CardItemBinding((ConstraintLayout) view,
                                imageView,
                                textView,
                                iconTextView);
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if card_img and
        // card_img_container are found but card_info is not, id still equals card_info and the
        // message ends with that view's resource name.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(view.getResources().getResourceName(
                        id)));
    }

    @NonNull
    @Override
    public final ConstraintLayout getRoot() {
        return rootLayout;
    }
}
