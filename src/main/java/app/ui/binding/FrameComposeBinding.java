/*
 * Wraps the FrameLayout root of a screen that hosts a ComposeView, where Jetpack Compose draws its
 * UI. Only the root is kept, and getRoot exposes it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class FrameComposeBinding implements ViewBinding {

    @NonNull
    public final FrameLayout root;

    public FrameComposeBinding(@NonNull FrameLayout root,
                               @NonNull ComposeView compose) {
        this.root = root;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
