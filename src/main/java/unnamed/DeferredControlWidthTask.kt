/*
 * Runnable whose mode picks one of two jobs: mode 0 narrows a quantity control to its card's width
 * minus 16dp, and any other mode ties a LiveDataObservable's fetchData future to a Completer.
 */
package unnamed

import androidx.camera.core.impl.LiveDataObservable
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.torlanix.category.ui.ProductCartQtyControlView
import app.theme.DimensionUtils.dpToPx
import androidx.camera.core.impl.utils.futures.Futures

class DeferredControlWidthTask(private val mode: Int, private val target: Any?, private val owner: Any?) : Runnable {

    override fun run() {
        // Casts are unchecked, so target and owner must suit the mode or run throws
        // ClassCastException.
        when (mode) {
            0 -> {
                // Fit the quantity control to the card's width, leaving 16dp.
                (target as ProductCartQtyControlView).setControlViewWidth(
                    (owner as ProductCardView).width - dpToPx(16f, owner.resources.displayMetrics)
                )
            }
            else -> Futures.propagate((target as LiveDataObservable<Any>).fetchData(), owner as CallbackToFutureAdapter.Completer<Any>)
        }
    }
}
