/*
 * Dialog click handler given to the restricted-product dialog by the cart button; it ignores which
 * button fired and launches the same add-to-cart job, with the same arguments, as the unrestricted
 * cart path.
 */
package product.card2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import productcard3.AddToShoppingCartJob
import productcard3.ProductCardViewModel

internal class ConfirmDialogListener(
    private val viewModel: ProductCardViewModel,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        viewModel.viewModelScope.launch(
            block = { AddToShoppingCartJob(true,
                viewModel,
                position,
                position,
                position
            ).execute() }
        )
    }
}
