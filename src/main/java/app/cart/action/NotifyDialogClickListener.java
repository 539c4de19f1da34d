/*
 * Handles a dialog button click by branching on the mode fixed at construction. Mode 0 does
 * nothing, and any other mode reads NotifyTabFragment.currentTab into a local.
 */
package app.cart.action;

import android.content.DialogInterface;

import com.torlanix.notify.NotifyTabFragment;

public final class NotifyDialogClickListener implements DialogInterface.OnClickListener {

    public NotifyDialogClickListener(int id) {
        this.mode = id;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                break;
            default: {
                int tab = NotifyTabFragment.currentTab;
                break;
            }
        }
    }

    /**
     * Set once in the constructor; 0 selects the empty branch and every other value selects the
     * default branch.
     */
    public final int mode;
}
