/*
 * Closes the dialog whichever of its buttons was pressed, ignoring the button id.
 */
package brivanor;

import android.content.DialogInterface;

public final class BrivaNorDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
