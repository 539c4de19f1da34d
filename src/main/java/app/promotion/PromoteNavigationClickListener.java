/*
 * Sends a click through the activity's OnBackPressedDispatcher, so registered back callbacks run
 * just as they would for a system back press.
 */
package app.promotion;

import android.view.View;

import com.torlanix.module.promotion.ui.v3.PromoteActivity;

public final class PromoteNavigationClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        this.activity.getOnBackPressedDispatcher().onBackPressed();
    }

    public PromoteNavigationClickListener(PromoteActivity promoteActivity) {
        super();
        this.activity = promoteActivity;
    }

    public final PromoteActivity activity;
}
