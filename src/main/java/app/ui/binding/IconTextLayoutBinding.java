package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.base.views.custom.IconTextView;

/**
 * Only the root is kept. The icon and the three text views are taken by the constructor and then
 * dropped, so callers cannot reach them through this object.
 */
public final class IconTextLayoutBinding implements ViewBinding {


    @NonNull
    public final ConstraintLayout rootLayout;


    public IconTextLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull IconTextView icon,
            @NonNull TextView label,
            @NonNull TextView subText,
            @NonNull TextView tagText) {
        this.rootLayout = rootLayout;
    }


    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
