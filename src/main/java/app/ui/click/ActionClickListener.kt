/*
 * A single click listener serves several popups, dialogs and screens, with the owner chosen by an
 * index. Each index casts the owner to its concrete type and runs one action: a confirm callback,
 * toggling the detail view, dismissing, switching panels or going back. The owner's actual type
 * must match the index.
 */
package app.ui.click

import android.view.View
import app.loyaltypoint2.LoyaltyPointDialog
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.web.WebViewContentActivity

class ActionClickListener(private val popup: View.OnCreateContextMenuListener, private val index:Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (index){
            0 -> {
                (popup as MemberCardOperationSuccessPopup).let {
                    // With no confirm listener set, the tap does nothing.
                    it.confirmListener.let {
                        it?.invoke()
                    }
                }
            }
            1 -> {
                (popup as LoyaltyPointDialog).let {
                    it.toggleDetail()
                }
            }
            2 ->{
                (popup as NearbyRetailStoreStocksPopup).let {
                    it.dismiss()
                }
            }
            // The staff boards' brand button: closes an open filter panel first, then an open sort
            // panel, and only opens the brand panel when neither is showing.
            3 ->{
                (popup as IxroRixListFragment).let { fragment ->
                    if (fragment.filterPanel.isShowing) fragment.filterPanel.hide { fragment.onFilterPanelHidden() }
                    else if (fragment.sortPanel.isShowing) fragment.sortPanel.hide { fragment.onSortPanelHidden() }
                    else fragment.headerPanel().show(null)
                }
            }
            else -> {
                (popup as WebViewContentActivity).let {
                    // Going through the back dispatcher lets any registered back callbacks handle
                    // the tap before the activity does.
                    it.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
