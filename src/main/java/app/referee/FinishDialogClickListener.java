/*
 * Dialog button handler that finishes the activity hosting the referee employee list fragment it
 * was built with, changing no other state.
 */
package app.referee;

import android.content.DialogInterface;

import com.torlanix.settings.referee.RefereeEmployeeListFragment;

public final class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final RefereeEmployeeListFragment fragment;
    public FinishDialogClickListener(RefereeEmployeeListFragment that) { fragment = that; }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        fragment.getActivity().finish();
    }
}
