/*
 * Dialog click handler that only asks the fragment to show its progress indicator, whichever
 * button was pressed.
 */
package app.cart.daldenex

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment

class DaldeNexCloseClickListener(
    private val fragment: ShoppingCartDaldeNexFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.showProgress()
    }
}
