package storestockquery

import android.content.DialogInterface

/** The store-stock result's "system busy" dialog's OK: closes the dialog. */
class BusyDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
