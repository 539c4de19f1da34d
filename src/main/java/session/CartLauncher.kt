/*
 * Entry points that open cart dialogs from a caller's context or view. Each one takes the caller's
 * DisposableBag. launchCartDialog also takes two optional callbacks, one for a loaded cart and one
 * for a failed pull-load.
 */
package session

import android.content.Context

import app.errorhandling.DisposableBag

import com.torlanix.module.shoppingcart.ui.ShoppingCartDialogView

import cartview.AddToCartView
import cartview.PhantomMemberView

interface CartLauncher {
    fun launchCartDialog(
        context: Context,
        disposables: DisposableBag,
        shoppingCartCallBack: CartLoadCallback?,
        onShoppingCartPullLoadFailedCallBack: ErrorCallback?,
    )

    fun showBuyOptionsDialog(disposables: DisposableBag, view: PhantomMemberView)
    fun showQuickCheckout(settingId: Int, disposables: DisposableBag, view: ShoppingCartDialogView)
    fun showPurchaseDialog(disposables: DisposableBag, view: AddToCartView, data: String)
}
