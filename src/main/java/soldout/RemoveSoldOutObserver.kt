package soldout

import app.callback.OnCompleteCallback
import app.util.CrashLogger
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemReturnCode
import io.reactivex.subscribers.DisposableSubscriber

/** Waits for every sold-out line's removal, then hands on to [callback] (the cart page reloads and goes on to checkout). */
class RemoveSoldOutObserver(private val callback: OnCompleteCallback) : DisposableSubscriber<ModifyShoppingCartItemReturnCode>() {

    override fun onNext(result: ModifyShoppingCartItemReturnCode) {}

    override fun onError(e: Throwable) {
        CrashLogger.getInstance().recordException2(e)
        callback.onComplete()
    }

    override fun onComplete() {
        callback.onComplete()
    }
}
