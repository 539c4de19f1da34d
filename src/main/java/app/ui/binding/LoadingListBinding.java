package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a loading list layout: a content LinearLayout and a progress bar inside a LinearLayout
 * root.
 */
public final class LoadingListBinding implements ViewBinding {


    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ProgressBar progressBar;


    /**
     * The root and the content layout are separate LinearLayouts, so content is added to
     * contentLayout, not to the root.
     */
    public LoadingListBinding(@NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
