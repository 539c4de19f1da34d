/*
 * Holds the cart item count in one process-wide LiveData that the badges observe, and offers two
 * ways to refresh it. The Rx path posts the parsed server reply and then calls an optional
 * callback. The suspend path runs the count lookup on the IO dispatcher and both posts and returns
 * the parsed number. Both write through postValue, so either can be called off the main thread.
 */
package app.helper

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.api.continuation.GetShoppingCartItemCountContinuation
import app.errorhandling.LoggingDisposableSubscriber
import app.resource.RxUtils
import app.settings.AppConfig
import com.torlanix.base.api.TorlaNixApiClientV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ShoppingCartCountHelper {
    /**
     * Shared by getCartItemCount, cartCount and both refresh paths; it has no value until one is
     * posted.
     */
    private val cartItemCount = MutableLiveData<Int>()

    /** The same count, for writers (sign-out sets it to 0). */
    @JvmStatic
    val cartCount: MutableLiveData<Int> get() = cartItemCount

    /** The cart's item count as last fetched (the cart badges observe it). */
    @JvmStatic
    fun getCartItemCount(): LiveData<Int> = cartItemCount

    @JvmStatic
    fun refreshCartCount(callback: ShoppingCartCountCallback?) {
        TorlaNixApiClientV2
            .getShoppingCartItemCount(AppConfig.getMinAppVersion().toString())
            .compose(RxUtils.composeFlowable)
            .subscribeWith(object : LoggingDisposableSubscriber<String>() {
                // A reply that is not a number leaves the count as it was, but onSuccess still
                // runs: "abc" keeps the old badge and notifies the callback.
                override fun onNext(s: String) {
                    s.toIntOrNull()?.let {
                        cartItemCount.postValue(it)
                    }
                    callback?.let { it.onSuccess() }
                }
            })
    }

    suspend fun getAndUpdateShoppingCartItemCount(currentUnreadPushMessageCount: Int): Int {
        val countString = withContext(Dispatchers.IO) {
            GetShoppingCartItemCountContinuation(currentUnreadPushMessageCount)
        }
        // A blank reply posts nothing, while a non-blank non-number posts 0: "" leaves the count
        // alone and "x" sets it to 0. Either way the function returns 0.
        if (!countString.isBlank()) {
            cartItemCount.postValue(countString.toIntOrNull() ?: 0)
        }
        return countString.toIntOrNull() ?: 0
    }

    interface ShoppingCartCountCallback {
        fun onSuccess()
    }
}
