package session

import android.content.Context

import app.errorhandling.DisposableBag

import com.torlanix.module.shoppingcart.ui.ShoppingCartListener

import ve.CardType
import ve.CarouselContent

/**
 * Entry points that open cart dialogs; each takes a DisposableBag to hold the subscriptions it
 * starts.
 */
interface CartLauncher {
    /**
     * Success reaches shoppingCartCallBack and pull-load failures reach the error callback.
     */
    fun launchCartDialog(
        context: Context,
        disposables: DisposableBag,
        shoppingCartCallBack: CartLoadCallback,
        onShoppingCartPullLoadFailedCallBack: ErrorCallback,
    )

    fun showCartDialogFromList(count: Int, disposables: DisposableBag, listener: ShoppingCartListener)
    fun showQuickCheckout(disposables: DisposableBag, cardType: CardType, code: String)
    fun showPurchaseDialog(disposables: DisposableBag, content: CarouselContent)
}
