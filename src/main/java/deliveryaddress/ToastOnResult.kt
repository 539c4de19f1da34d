/*
 * Shows an error event's message, such as a failed removal's server message, as a short toast in
 * the fragment's context.
 */
package deliveryaddress

import android.widget.Toast
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment

internal class ToastOnResult(
    private val fragment: RetailStoreAddressSelectFragment,
) : (ShowErrorToastEvent) ->
Unit {
    override fun invoke(event: ShowErrorToastEvent) {
        Toast.makeText(fragment.context, event.message, Toast.LENGTH_SHORT).show()
    }
}
