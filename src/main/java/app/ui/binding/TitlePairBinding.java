/*
 * Pairs two TextViews under a root ConstraintLayout, all passed in by the creator; getRoot returns
 * the root. ProductDetailBinding holds one of these as its priceBlock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitlePairBinding implements ViewBinding {


    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;


    /**
     * Arguments are positional: root, then the first and second text.
     */
    public TitlePairBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull TextView firstTextView,
            @NonNull TextView secondTextView) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
