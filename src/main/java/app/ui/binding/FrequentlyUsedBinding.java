package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.torlanix.px.service.ServiceDropDownView;
import com.torlanix.sidebar.newsidebar.FrequentlyUsedView;

/**
 * Holds a ConstraintLayout root with a ServiceDropDownView, a ComposeView, a FrequentlyUsedView
 * and a ProgressBar. Unlike FrameComposeBinding, this binding keeps its ComposeView.
 */
public final class FrequentlyUsedBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ServiceDropDownView dropDown;
    @NonNull
    public final ComposeView compose;
    @NonNull
    public final FrequentlyUsedView frequentlyUsed;
    @NonNull
    public final ProgressBar progress;

    public FrequentlyUsedBinding(@NonNull ConstraintLayout root,
                                 @NonNull ServiceDropDownView dropDown,
                                 @NonNull ComposeView compose,
                                 @NonNull FrequentlyUsedView frequentlyUsed,
                                 @NonNull ProgressBar progress) {
        this.root = root;
        this.dropDown = dropDown;
        this.compose = compose;
        this.frequentlyUsed = frequentlyUsed;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
