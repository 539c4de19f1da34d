/*
 * Runnable that performs a completion step chosen by kind. Kind 0 hides the contacts web view
 * fragment's progress bar. Any other kind tells the listener host's listener set that the work is
 * complete.
 */
package web.callbacks

import android.view.View
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment
import vp.ListenerHost

class ViewActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as WebViewWithGetContactsJSInterfaceFragment
                fragment.progressBar.visibility = View.GONE
            }
            else -> {
                val host = target as ListenerHost<*>
                host.listenerSet.notifyComplete()
            }
        }
    }
}
