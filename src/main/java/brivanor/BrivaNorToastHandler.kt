/*
 * Shows each ShowToast message as a long toast, with the fragment's context read when the event
 * arrives.
 */
package brivanor

import android.widget.Toast
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.member2.ShowToast

internal class BrivaNorToastHandler(
    private val fragment: BrivaNorFragmentV3
) : (ShowToast) -> Unit {

    override fun invoke(event: ShowToast) {
        Toast.makeText(fragment.context, event.message, Toast.LENGTH_LONG).show()
    }
}
