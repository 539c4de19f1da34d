/*
 * Binds the fragment's log and URL LiveData to a debug view under the fragment's view lifecycle,
 * so invoke it only while the fragment has a view.
 */
package shoppingcart.debug

import androidx.lifecycle.LiveData
import com.torlanix.module.shoppingcart.v2.debug.ShoppingCartDebugFragment

internal class DebugViewBinder(
    private val fragment: ShoppingCartDebugFragment,
    private val logData: LiveData<CharSequence>,
    private val urlData: LiveData<String>,
) : (ShoppingCartDebugView) -> Unit {
    override fun invoke(debugView: ShoppingCartDebugView) {
        debugView.bindLogs(
            lifecycleOwner = fragment.viewLifecycleOwner,
            log = logData,
            url = urlData,
        )
    }
}
