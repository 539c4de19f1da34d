package app.resource;

import android.app.AlertDialog;

/**
 * Holds the update dialog.
 * */
public final class UpdateDialogHolder {
    /**
     * Holds one dialog reference; it starts as null.
     */
    public AlertDialog dialog;
}
