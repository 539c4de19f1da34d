package ve;

import android.app.Activity;
import android.view.View;

/**
 * The toolbar's navigation tap on a page of its own (the cart's product description page): goes
 * back, as the system back does.
 */
public final class ToolbarNavigationListener implements View.OnClickListener {
    public final Activity activity;

    public ToolbarNavigationListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
