/*
 * Holds the views of the member card row as final fields, filled once from the row's root; nothing
 * here reads or writes their contents, so the caller sets texts, images and progress. The public
 * constructor lets a caller hand in views found some other way, while bind looks each one up by id
 * under a root that must be a LinearLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The member zone's card row (brivanor_small_card_item): the member's photo and its edit area, the name, the
 * small member card with its barcode mark, the member level and the accumulated spending with its progress.
 */
public final class LoyaltyPointTransaction implements ViewBinding {

    /**
     * Typed LinearLayout because bind casts the root to it; getRoot hands it out as a plain View.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed View, so only View methods such as visibility and click listeners are reachable
     * without a cast.
     */
    @NonNull
    public final View memberPhotoEditBg;

    @NonNull
    public final View memberPhotoEditArea;

    /**
     * memberNameDefault and memberNameFirst are TextViews separate from memberName; each is found
     * by its own id.
     */
    @NonNull
    public final TextView memberNameDefault;

    @NonNull
    public final TextView memberNameFirst;

    @NonNull
    public final ImageView memberPhoto;

    @NonNull
    public final TextView memberName;

    /**
     * Found by the id name decorate_bg, like CardBrand's band, though here through
     * app.resources.R.id.
     */
    @NonNull
    public final View decorateBg;

    @NonNull
    public final FrameLayout memberCardLayout;

    @NonNull
    public final ImageView memberSmallCard;

    /**
     * barcodeGroup is a plain View, so it may be a group or a single view; only View methods apply
     * without a cast.
     */
    @NonNull
    public final View barcodeGroup;

    @NonNull
    public final TextView memberLevelTitle;

    /**
     * The level's expiry date and the spending's expired and update dates are TextViews, so each
     * date reaches the screen as text the caller formats.
     */
    @NonNull
    public final TextView memberLevelExpireDate;

    @NonNull
    public final LinearLayout accumulativeConsumptionArea;

    @NonNull
    public final TextView accumulativeConsumptionTitle;

    @NonNull
    public final TextView accumulativeConsumptionAmount;

    /**
     * The amount's arrow is a plain View, not an ImageView, so changing its picture needs a cast.
     */
    @NonNull
    public final View accumulativeConsumptionAmountArrow;

    /**
     * A ProgressBar: its progress is measured against its max, which is 100 unless the layout or
     * the caller sets another.
     */
    @NonNull
    public final ProgressBar accumulativeConsumptionProgress;

    @NonNull
    public final TextView accumulativeConsumptionDescription;

    @NonNull
    public final View accumulativeConsumptionDivider;

    @NonNull
    public final TextView accumulativeConsumptionExpiredDate;

    @NonNull
    public final TextView accumulativeConsumptionUpdateDate;

    /**
     * Public, unlike the bindings that build only through bind; the arguments come in the same
     * order as the fields.
     */
    public LoyaltyPointTransaction(@NonNull LinearLayout rootView,
            @NonNull View memberPhotoEditBg,
            @NonNull View memberPhotoEditArea,
            @NonNull TextView memberNameDefault,
            @NonNull TextView memberNameFirst,
            @NonNull ImageView memberPhoto,
            @NonNull TextView memberName,
            @NonNull View decorateBg,
            @NonNull FrameLayout memberCardLayout,
            @NonNull ImageView memberSmallCard,
            @NonNull View barcodeGroup,
            @NonNull TextView memberLevelTitle,
            @NonNull TextView memberLevelExpireDate,
            @NonNull LinearLayout accumulativeConsumptionArea,
            @NonNull TextView accumulativeConsumptionTitle,
            @NonNull TextView accumulativeConsumptionAmount,
            @NonNull View accumulativeConsumptionAmountArrow,
            @NonNull ProgressBar accumulativeConsumptionProgress,
            @NonNull TextView accumulativeConsumptionDescription,
            @NonNull View accumulativeConsumptionDivider,
            @NonNull TextView accumulativeConsumptionExpiredDate,
            @NonNull TextView accumulativeConsumptionUpdateDate) {
        // Each argument is stored as given, with no checks; the annotations only document the
        // expectation.
        this.rootView = rootView;
        this.memberPhotoEditBg = memberPhotoEditBg;
        this.memberPhotoEditArea = memberPhotoEditArea;
        this.memberNameDefault = memberNameDefault;
        this.memberNameFirst = memberNameFirst;
        this.memberPhoto = memberPhoto;
        this.memberName = memberName;
        this.decorateBg = decorateBg;
        this.memberCardLayout = memberCardLayout;
        this.memberSmallCard = memberSmallCard;
        this.barcodeGroup = barcodeGroup;
        this.memberLevelTitle = memberLevelTitle;
        this.memberLevelExpireDate = memberLevelExpireDate;
        this.accumulativeConsumptionArea = accumulativeConsumptionArea;
        this.accumulativeConsumptionTitle = accumulativeConsumptionTitle;
        this.accumulativeConsumptionAmount = accumulativeConsumptionAmount;
        this.accumulativeConsumptionAmountArrow = accumulativeConsumptionAmountArrow;
        this.accumulativeConsumptionProgress = accumulativeConsumptionProgress;
        this.accumulativeConsumptionDescription = accumulativeConsumptionDescription;
        this.accumulativeConsumptionDivider = accumulativeConsumptionDivider;
        this.accumulativeConsumptionExpiredDate = accumulativeConsumptionExpiredDate;
        this.accumulativeConsumptionUpdateDate = accumulativeConsumptionUpdateDate;
    }

    /** Binds brivanor_small_card_item's views. */
    @NonNull
    public static LoyaltyPointTransaction bind(@NonNull View rootView) {
        // The cast throws ClassCastException if the root is not a LinearLayout; each findViewById
        // returns the first view with that id under the root, searching the root too.
        return new LoyaltyPointTransaction((LinearLayout) rootView,
                rootView.findViewById(app.resources.R.id.member_photo_edit_bg),
                rootView.findViewById(app.resources.R.id.member_photo_edit_area),
                rootView.findViewById(app.resources.R.id.member_name_default),
                rootView.findViewById(app.resources.R.id.member_name_first),
                rootView.findViewById(app.resources.R.id.member_photo),
                rootView.findViewById(app.resources.R.id.member_name),
                rootView.findViewById(app.resources.R.id.decorate_bg),
                rootView.findViewById(app.resources.R.id.member_card_layout),
                rootView.findViewById(app.resources.R.id.member_small_card),
                rootView.findViewById(app.resources.R.id.barcode_group),
                rootView.findViewById(app.resources.R.id.member_level_title),
                rootView.findViewById(app.resources.R.id.member_level_expire_date),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_area),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_title),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_amount),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_amount_arrow),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_progress),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_description),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_divider),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_expired_date),
                rootView.findViewById(app.resources.R.id.accumulative_consumption_update_date));
    }

    /**
     * Widens the LinearLayout root to View, as the ViewBinding interface declares it.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
