/*
 * Keeps references to a screen built around a JalbeVik view: the root ConstraintLayout, a
 * LinearLayout of actions and a ProgressBar. All of them come in through the constructor, and
 * getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.jalbevik.view.JalbeVik;

public final class JalbeVikBinding implements ViewBinding {


    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout actionsLayout;

    /**
     * Holds the JalbeVik view itself, despite the field name.
     */
    @NonNull
    public final JalbeVik toolbox;
    @NonNull
    public final ProgressBar progressBar;


    /**
     * Arguments are positional: root, actions layout, the JalbeVik view, an ImageView, then the
     * ProgressBar.
     */
    public JalbeVikBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull LinearLayout actionsLayout,
            @NonNull JalbeVik toolbox,
            @NonNull ImageView button,
            @NonNull ProgressBar progressBar) {
        this.rootLayout = rootLayout;
        this.actionsLayout = actionsLayout;
        this.toolbox = toolbox;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
