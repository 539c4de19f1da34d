/*
 * Dialog button handler that hides the welcome page offline view's progress bar, whichever button
 * was pressed; when the activity has no offline view the click does nothing.
 */
package app.resource;

import android.content.DialogInterface;
import android.view.View;

import com.torlanix.WelcomePageActivity;
import com.torlanix.main.WelcomeOfflineView;

public final class WelcomeOfflineDismissListener implements DialogInterface.OnClickListener
{
    public final WelcomePageActivity activity;

    public WelcomeOfflineDismissListener(WelcomePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        WelcomeOfflineView offlineView = activity.offlineView;
        if (offlineView != null)
            offlineView.progressBar.setVisibility(View.GONE);
    }
}
