package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a title and a subtitle text view under a ConstraintLayout root.
 */
public final class TitleSubtitleBinding implements ViewBinding {


    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;


    /**
     * The parameters title and subtitle map to the fields titleView and subtitleView.
     */
    public TitleSubtitleBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView title,
            @NonNull TextView subtitle) {
        this.rootLayout = rootLayout;
        this.titleView = title;
        this.subtitleView = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
