/*
 * Observer that shows the fragment's progress indicator while the observed flag is true and sets
 * it to GONE when the flag is false.
 */
package app.telremex.callbacks

import android.view.View
import androidx.lifecycle.Observer
import com.torlanix.px.telremex.PxTelreMexFragment

internal class PxSalePageProgressObserver(private val fragment: PxTelreMexFragment) :
    Observer<Boolean> {

    override fun onChanged(isLoading: Boolean) {
        if (isLoading) {
            fragment.binding.progress.visibility = View.VISIBLE
        } else {
            fragment.binding.progress.visibility = View.GONE
        }
    }

}
