/*
 * On a dialog press, removes each sold-out entry through an RxJava chain. RemoveSoldOutMapper maps
 * every entry, RemoveSoldOutApi sends it, and RemoveSoldOutObserver receives the results along
 * with a PaymentCallback for the fragment.
 */
package app.cart.daldenex

import android.content.DialogInterface
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartDaldeNexFragment
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import session.SalePageCounts
import soldout.RemoveSoldOutMapper
import soldout.RemoveSoldOutApi
import soldout.RemoveSoldOutObserver

class RemoveSoldOutListener(private val fragment: ShoppingCartDaldeNexFragment, private val soldOutList: List<SalePageCounts>) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        val disposable: Disposable = Flowable.fromIterable(soldOutList).flatMap(RemoveSoldOutMapper(fragment))
            .flatMap(RemoveSoldOutApi(fragment)).subscribeWith(RemoveSoldOutObserver(PaymentCallback(fragment)))
        // Added to the fragment's disposables so it is disposed with the fragment's other
        // subscriptions.
        fragment.disposables.add(disposable)
    }

}
