package skuview

import android.text.Editable
import android.text.TextWatcher
import com.torlanix.product.sku.QtyLayout
import com.torlanix.product.sku.QtyLayout.Companion.moveCursorToEnd

/**
 * The quantity typed into the SKU dialog's quantity field: a number over the SKU's maximum becomes
 * the maximum (with the "max quantity" toast), below 1 becomes 1; an empty field changes nothing.
 * Muted ([enabled] off) while the layout writes the field itself.
 */
class QtyTextWatcher(private val layout: QtyLayout) : TextWatcher {
    var enabled: Boolean = true

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (!enabled) return
        val typed = s?.toString()?.toIntOrNull() ?: return
        val max = layout.maxQty.value
        val qty = when {
            max in 1 until typed -> {
                layout.showMaxQtyToast(max)
                max
            }
            typed < 1 -> 1
            else -> typed
        }
        if (qty != layout.qty.value) layout.qty.value = qty
    }
}

/** The quantity changed: the field shows it (cursor at its end) and the +/- buttons follow it. */
class QtyLambda(private val layout: QtyLayout) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val qty = value as Int
        if (layout.qtyEditText.text.toString() != qty.toString()) {
            layout.textWatcher.enabled = false
            layout.qtyEditText.setText(qty.toString())
            layout.textWatcher.enabled = true
        }
        with(layout) { moveCursorToEnd() }
        layout.updateButtons(qty)
    }
}

/** The SKU's maximum changed: a quantity over it drops to it, and the +/- buttons follow. */
class MaxQtyLambda(private val layout: QtyLayout) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val max = value as Int
        if (max > 0 && layout.qty.value > max) layout.qty.value = max
        layout.updateButtons(layout.qty.value)
    }
}

/** A SKU was chosen: the quantity field takes input and starts again from 1. */
class SelectedSkuPropertyLambda(private val layout: QtyLayout) : (Any) -> Unit {
    override fun invoke(value: Any) {
        layout.qtyEditText.isEnabled = true
        layout.qty.value = 1
    }
}
