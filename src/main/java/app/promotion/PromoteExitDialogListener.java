/*
 * Dialog button listener that finishes the activity hosting the given PromoteDetailFragment,
 * whichever button was pressed.
 */
package app.promotion;

import android.content.DialogInterface;

import com.torlanix.module.promotion.ui.v2.PromoteDetailFragment;

public final class PromoteExitDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialogInterface,
                              int i) {
        this.fragment.getActivity().finish();
    }

    public PromoteExitDialogListener(PromoteDetailFragment promoteDetailFragment) {
        super();
        this.fragment = promoteDetailFragment;
    }

    public final PromoteDetailFragment fragment;
}
