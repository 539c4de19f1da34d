/*
 * Click handler for a whole product card. It asks the view model for the card's index and info. If
 * the product is restricted and restrictedDialogShownLiveData does not hold true (null counts as
 * false), the item action goes through that dialog's confirm listener; otherwise the item listener
 * is called directly.
 */
package product.card2

import android.view.View
import com.torlanix.product.RestrictedProductDialog
import productcard.ItemListener
import productcard3.ProductCardViewModel

internal class ProductCardItemClickListener(
    private val viewModel: ProductCardViewModel,
    private val position: Int,
    private val holder: ProductCardViewHolder,
    private val itemClickListener: ItemListener
) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.emitOutputForKey(position) { index, it ->
            when {
                it.isRestricted
                        && RestrictedProductDialog.restrictedDialogShownLiveData.value != true -> {
                    RestrictedProductDialog.showRestrictedProductDialogWithDefaultNeg(
                        holder.context,
                        ItemDialogConfirmListener(itemClickListener, it, index)
                    )
                }
                else -> {
                    itemClickListener.onItemAction(index, it)
                }
            }
        }
    }
}
