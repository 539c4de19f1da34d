/*
 * Routes a click to the photo editor's retake action or to a quantity control, chosen by the kind
 * given at construction, casting the target to the matching type.
 */
package ui.photoedit

import android.view.KeyEvent
import android.view.View
import com.torlanix.brivanor.v3.photoedit.PhotoEditActivity
import com.torlanix.product.sku.QtyLayout

// kind 0: retake in the photo editor; otherwise: raise the quantity of a QtyLayout
class ClickDispatcher(private val target: KeyEvent.Callback, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                (target as PhotoEditActivity).onEditAction(
                    PhotoEditActivity.EditAction.Retake)
            }
            else -> {
                (target as QtyLayout).run {
                    // With no selected SKU property it only prompts; otherwise qty 2 with max 3
                    // posts 3, and at 3 the max toast shows.
                    when {
                        selectedSkuProperty.value == null ->
                            showChooseToast()
                        qty.value < maxQty.value ->
                            qty.postValue(qty.value.plus(1))
                        else -> showMaxQtyToast(maxQty.value)
                    }
                }
            }
        }
    }
}
