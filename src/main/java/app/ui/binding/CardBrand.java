/*
 * Holds a row's root, a plain background view and its MemberCardView; bind finds both children
 * under the root and refuses to build the binding if either is absent.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resource.ViewIds;

import com.torlanix.ui.MemberCardView;

/**
 * Binds the member zone's big member card row: the theme-coloured band behind it and the card.
 */
public final class CardBrand implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final View decorateBg;

    @NonNull
    public final MemberCardView memberCard;

    /**
     * Private: bind is the only way to make one, so each field has already passed bind's null
     * checks.
     */
    private CardBrand(@NonNull View rootView, @NonNull View decorateBg, @NonNull MemberCardView memberCard) {
        this.rootView = rootView;
        this.decorateBg = decorateBg;
        this.memberCard = memberCard;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** A missing view throws a NullPointerException naming its id. */
    @NonNull
    public static CardBrand bind(@NonNull View rootView) {
        // id always holds the last id looked up, so the message names decorate_bg when it is
        // missing, or member_card when only the card is missing.
        int id = ViewIds.decorate_bg;
        View decorateBg = ViewBindings.findChildViewById(rootView, id);
        if (decorateBg != null) {
            id = ViewIds.member_card;
            MemberCardView memberCard = ViewBindings.findChildViewById(rootView, id);
            if (memberCard != null) {
                return new CardBrand(rootView, decorateBg, memberCard);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
