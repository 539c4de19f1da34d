/*
 * Dialog click handler that resets the fragment's view model state to its default value, whichever
 * button was pressed.
 */
package shoppingcart.giftselector

import android.content.DialogInterface

import com.torlanix.module.shoppingcart.ui.daldenex.cyletix.CyleTixFragment

import shoppingcart.giftselector.state.ViewState

class CyleTixClickListener(private val fragment: CyleTixFragment) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewState = ViewState.Default
        fragment.viewModel.viewState.value = viewState
    }
}
