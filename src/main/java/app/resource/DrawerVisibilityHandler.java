/*
 * Shows or hides the drawer activity's loading view according to the Boolean passed as the single
 * argument.
 */
package app.resource;

import android.view.View;

import com.torlanix.MainActivity;
import com.torlanix.activity.NyBaseDrawerActivity;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class DrawerVisibilityHandler implements Function1 {

    @NotNull
    public final MainActivity activity;

    public DrawerVisibilityHandler(@NotNull MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object visible) {
        Boolean b = (Boolean) visible;
        NyBaseDrawerActivity drawerActivity = activity;
        // A null argument throws NullPointerException on unboxing. True shows the view only if it
        // exists, and false hands the work to hideLoadingView.
        if (b) {
            View loadingView = drawerActivity.loadingView;
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            drawerActivity.hideLoadingView();
        }
        // Returns null rather than Unit.INSTANCE, so a caller that uses the return value gets
        // null.
        return null;
    }
}
