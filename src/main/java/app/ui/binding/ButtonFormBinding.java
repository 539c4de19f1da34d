/*
 * Holds typed, non-null references to a root ConstraintLayout and its title, subtitle, action
 * button and footer views. The constructor only stores them, and getRoot returns the root to
 * whoever attaches it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonFormBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView footerText;

    /**
     * Takes views already found by the caller; nothing here inflates, looks up or checks them.
     */
    public ButtonFormBinding(@NonNull ConstraintLayout rootView,
                             @NonNull TextView titleText,
                             @NonNull TextView subtitleText,
                             @NonNull Button actionButton,
                             @NonNull TextView footerText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

}
