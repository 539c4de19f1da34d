package checkout.payment

import android.content.DialogInterface

class DialogDismissListener(
    // 0 leaves the dialog as it is; any other type cancels it
    private val type: Int,
) : DialogInterface.OnClickListener {

    /**
     * Type 0 makes the button leave the dialog open; any other value cancels it.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
            }
            else -> {
                dialog.cancel()
            }
        }
    }
}
