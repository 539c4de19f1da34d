/*
 * Reacts to a Retry state by hiding the tag view and always showing a short system-busy toast.
 */
package app.dorvirex.ui

import android.widget.Toast
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import resource.StringResources

class ErrorObserver(
    private val popup: NearbyRetailStoreStocksPopup,
) : (Retry) -> Unit {
    override fun invoke(state: Retry) {
        popup.binding.apply {
            tag.isInvisible = true
            // The placeholder only gets the busy message when the list is GONE, so an already
            // shown store list stays on screen and only the toast appears.
            if (list.isGone) {
                group.isVisible = true
                subtitle.text = popup.getString(
                    StringResources.alert_system_busy
                )
            }
        }
        Toast.makeText(
            popup.requireContext(),
            popup.getString(StringResources.alert_system_busy),
            Toast.LENGTH_SHORT
        ).show()
    }
}
