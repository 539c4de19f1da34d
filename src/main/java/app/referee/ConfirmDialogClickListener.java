/*
 * Confirm handler for the referee employee list dialog: it saves the chosen referee's location and
 * name into settings, then leaves this activity for the main screen.
 */
package app.referee;

import android.content.DialogInterface;

import app.navigation.AppNavigator;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;

public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    public final RefereeEmployeeListFragment fragment;
    public ConfirmDialogClickListener(RefereeEmployeeListFragment that) { fragment = that; }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Without insert data nothing is saved; the store name is written even when null, the name
        // only when present.
        if(fragment.getRefereeInsert().getData() != null) {
            fragment.getSettings().setNewRefereeStore(fragment.getRefereeInsert().getData().getLocationName());

            if(fragment.getRefereeInsert().getData().getName() != null)
                fragment.getSettings().setNewRefereeName(fragment.getRefereeInsert().getData().getName());
        }

        fragment.getActivity().finish();
        AppNavigator.openMainActivity(fragment.getActivity());
    }
}
