package app.lorrovia

import android.content.DialogInterface

/**
 * The OK button of the sidebar's referee message (MultiLayerNavigationFragment.handleRefereeClick, [kind] 1, the
 * only kind its callers pass): closes the dialog.
 */
class DialogClickListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
