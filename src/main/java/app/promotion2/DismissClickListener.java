/*
 * A dialog button listener that only dismisses the dialog it was pressed on.
 */
package app.promotion2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
