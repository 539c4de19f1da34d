/*
 * Handles a dialog button click by reading a static field of the CMS picker view, whatever button
 * was pressed.
 */
package app.bundle;

import android.content.DialogInterface;

import com.torlanix.cms.views.CmsPickerView;

public final class CmsPickerDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int id) {
        int resultCode = CmsPickerView.h;
    }
}
