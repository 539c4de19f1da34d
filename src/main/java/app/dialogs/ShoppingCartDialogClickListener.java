/*
 * Dialog button listener chosen by an int type passed in the constructor. Type 0 reads
 * VerifyCodeFragment's static field, and every other value reads
 * ShoppingCartCheckoutAndDeliveryFragment's. The dialog and button index are not used.
 */
package app.dialogs;

import android.content.DialogInterface;

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment;
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment;

public final class ShoppingCartDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;

    public ShoppingCartDialogClickListener(int i) {
        this.type = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // each case only reads the fragment's static field
        switch (this.type) {
            case 0: {
                int staticInit = VerifyCodeFragment.STATIC_INIT;
                return;
            }
            // The default case covers every type except 0, including negative values.
            default: {
                int staticInit = ShoppingCartCheckoutAndDeliveryFragment.STATIC_INIT;
                return;
            }
        }
    }
}
