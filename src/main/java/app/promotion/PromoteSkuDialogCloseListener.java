/*
 * Dialog button listener that finishes the fragment's activity, reached through the callback's
 * outer observer, whichever button was pressed.
 */
package app.promotion;

import android.content.DialogInterface;

public final class PromoteSkuDialogCloseListener implements DialogInterface.OnClickListener {

    public final PromoteSalePageCallback observer;

    public PromoteSkuDialogCloseListener(PromoteSalePageCallback observer) {
        this.observer = observer;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        this.observer.outer.fragment.getActivity().finish();
    }
}
