/*
 * Dialog button listener whose action depends only on the type given at construction. Type 0 reads
 * RestrictedProductDialog.INSTANCE and leaves the dialog open. Any other type reads
 * NyBottomNavigationView.DEFAULT_SELECTED_INDEX and dismisses the dialog.
 */
package com.torlanix.product;

import android.content.DialogInterface;

import com.torlanix.views.NyBottomNavigationView;

public final class DialogClickListener implements DialogInterface.OnClickListener {

    public final int type;

    public DialogClickListener(int type) { this.type = type;}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The pressed button, which, is not consulted; every button of a dialog behaves the same
        // for a given type.
        switch (type) {
            case 0: {
                RestrictedProductDialog instance = RestrictedProductDialog.INSTANCE;
                break;
            }
            default: {
                int selectedIndex = NyBottomNavigationView.DEFAULT_SELECTED_INDEX;
                dialog.dismiss();
            }
        }

    }
}
