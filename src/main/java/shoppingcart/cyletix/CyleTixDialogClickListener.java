package shoppingcart.cyletix;

import android.content.DialogInterface;

import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.CyleTixFragment;

public final class CyleTixDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(final DialogInterface dialogInterface, int i) {
        // Only reads the fragment's static value; the click has no other effect.
        int requestCode = CyleTixFragment.dialogRequestCode;
    }
}
