package app.miredor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The product card's debounced quantity change: when the shopper stops tapping plus/minus, the last
 * [qty] goes to the cart through the card's add-to-cart run with that quantity (no loading spinner).
 */
internal class QtyChangeFinishListener(private val vm: FavButtonViewModel, private val qty: Int) : () -> Unit {
    override fun invoke() {
        vm.viewModelScope.launch { AddToCartSuspendLambda(vm, false, qty).invoke() }
    }
}
