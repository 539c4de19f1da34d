/*
 * Forwards a dialog button click to the owning layout's callback as `onDismiss`, and does nothing
 * when no callback is set.
 */
package app.product.sku

import android.content.DialogInterface

internal class CancelDialogClickListener(private val owner: ProductSkuLayout) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        owner.clickCallback?.onDismiss()
    }
}
