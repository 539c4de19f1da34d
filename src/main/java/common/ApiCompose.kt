package common

import app.navigation.FlowableTransformer
import io.reactivex.FlowableTransformer as RxFlowableTransformer

/**
 * The transformer the cart screens compose their web calls with (written here by the cart, first
 * needed: ShoppingCartActivity, AbsShoppingCartDataActivity): the same as every web call's
 * ([FlowableTransformer]): the call runs on the IO threads, its answer reaches the subscriber on
 * the main thread.
 */
object ApiCompose {
    @JvmStatic
    fun <T : Any> parseModel(): RxFlowableTransformer<T, T> = FlowableTransformer()
}
