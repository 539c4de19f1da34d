package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only the root is kept. The image view and the three text views are taken by the constructor and
 * then dropped. Despite their names, the tabLayout and viewPager parameters are TextViews.
 */
public final class ImageTextBinding2 implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;


    public ImageTextBinding2(@NonNull ConstraintLayout rootLayout,
            @NonNull ImageView toolbar,
            @NonNull TextView tabLayout,
            @NonNull TextView viewPager,
            @NonNull TextView hint) {
        this.rootLayout = rootLayout;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
