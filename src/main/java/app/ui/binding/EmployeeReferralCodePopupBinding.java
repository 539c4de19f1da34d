package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The views of the employee referral code popup (employee_referral_code_popup): the shop's logo, the
 * title, the referral QR code, the employee's name and code, and the close button. The popup looks
 * the children up itself and hands them in.
 */
public final class EmployeeReferralCodePopupBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView closeBtn;
    @NonNull
    public final TextView employeeCode;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView qrCodeImage;
    @NonNull
    public final ImageView shopLogo;
    @NonNull
    public final TextView title;

    public EmployeeReferralCodePopupBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView closeBtn,
            @NonNull TextView employeeCode,
            @NonNull TextView name,
            @NonNull ImageView qrCodeImage,
            @NonNull ImageView shopLogo,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.employeeCode = employeeCode;
        this.name = name;
        this.qrCodeImage = qrCodeImage;
        this.shopLogo = shopLogo;
        this.title = title;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
