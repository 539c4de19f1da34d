/*
 * Binds the member zone's points row by looking up each child view once, by id, under a
 * LinearLayout root and keeping them in final fields for callers to fill. The private constructor
 * leaves the static bind as the only way in, and getRoot hands back the same root that was passed
 * to bind.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.resource.ViewIds;

/**
 * The member zone's points row (member_zone_loyalty_info_item): the loyalty points with their dollar value, the
 * stamps, and the favourite store with its arrow.
 */
public final class MemberInfoBinding implements ViewBinding {
    @NonNull public final LinearLayout rootView;
    @NonNull public final View loyaltyPointGroup;
    @NonNull public final TextView loyaltyPoint;
    @NonNull public final TextView pointsToDollars;
    @NonNull public final View stickerPointGroup;
    @NonNull public final TextView stickerPoint;
    @NonNull public final View favStoreGroup;
    @NonNull public final TextView favStoreName;
    @NonNull public final TextView favStoreArrow;

    /**
     * Each lookup runs once, here. Assigning to a TextView field casts whatever findViewById
     * returns, so a view of another type under that id throws ClassCastException.
     */
    private MemberInfoBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        loyaltyPointGroup = rootView.findViewById(ViewIds.loyalty_point_group);
        loyaltyPoint = rootView.findViewById(ViewIds.loyalty_point);
        pointsToDollars = rootView.findViewById(ViewIds.points_to_dollars);
        stickerPointGroup = rootView.findViewById(ViewIds.sticker_point_group);
        stickerPoint = rootView.findViewById(ViewIds.sticker_point);
        favStoreGroup = rootView.findViewById(ViewIds.fav_store_group);
        favStoreName = rootView.findViewById(ViewIds.fav_store_name);
        favStoreArrow = rootView.findViewById(ViewIds.fav_store_arrow);
    }

    @NonNull
    public static MemberInfoBinding bind(@NonNull View rootView) {
        // The cast needs the row's root to be a LinearLayout; any other root view throws
        // ClassCastException before a binding is built.
        return new MemberInfoBinding((LinearLayout) rootView);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
