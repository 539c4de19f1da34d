/*
 * Handles a tap on the card's button: restricted products first get the restricted-product dialog,
 * and every other tap goes straight to the host's handleCartClick.
 */
package app.miredor

import android.view.View
import com.torlanix.product.RestrictedProductDialog

class FavButtonClickHandler(private val fragment: AbstractProductCardView) : (View) -> Unit {

    override fun invoke(it: View) {
        // A null setting counts as unrestricted.
        if (fragment.vm.getSetting()?.isRestricted == true) {
            // The dialog opens only while its shared shown flag is not true; once it has been
            // shown, taps go through to handleCartClick.
            if (RestrictedProductDialog.restrictedDialogShownLiveData.value != true) {
                RestrictedProductDialog
                    .showRestrictedProductDialogWithDefaultNeg(
                        fragment.context,
                        ClickDialogListener(fragment, 0)
                    )
            } else {
                fragment.handleCartClick()
            }
        } else {
            fragment.handleCartClick()
        }
    }
}
