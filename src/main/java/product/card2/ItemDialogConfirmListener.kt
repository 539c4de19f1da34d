/*
 * Dialog click handler for the restricted-item path that hands the stored position and card info
 * to the item listener on any click.
 */
package product.card2

import android.content.DialogInterface
import product.card.ProductCardViewInfo
import productcard.ItemListener

internal class ItemDialogConfirmListener(
    private val listener: ItemListener,
    private val info: ProductCardViewInfo,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        listener.onItemAction(position, info)
    }
}
