/*
 * Click listener that ignores every click, leaving the dialog's own dismissal as the only effect
 * of pressing the button.
 */
package app.resource;

import android.content.DialogInterface;

public final class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
