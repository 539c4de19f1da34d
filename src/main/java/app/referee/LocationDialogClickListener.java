/*
 * Dialog button handler that, on click, reads the location list fragment's shared static selected
 * position into a local.
 */
package app.referee;

import android.content.DialogInterface;

import com.torlanix.settings.referee.LocationRefereeListFragment;

public final class LocationDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        int position = LocationRefereeListFragment.selectedPosition;
    }
}
