/*
 * Attaches badge views to host views and holds the BadgeViewModel that the badges read their state
 * from. The context must be a ViewModelStoreOwner. The model comes from ViewModelProvider with
 * BadgeViewModelFactory, so helpers on one owner get the same instance. Observed values reach the
 * update actions through FunctionObserver, and applyBadgeMode turns a mode and a count into a
 * badge number.
 */
package app.customui2

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.coupon4.ECouponStore
import badge.Badge
import badge.BadgeView
import com.torlanix.data.model.customui.type.BadgeMode

class BadgeHelper(val context: Context) {

    val viewModel: BadgeViewModel

    init {
        // Construction throws unless the context can own view models.
        val owner = context as? ViewModelStoreOwner ?: throw ClassCastException("${BadgeHelper::class.java.name}: view context type is not ViewModelStoreOwner")
        val promotionSpHelper = ECouponStore(context)
        val factory = BadgeViewModelFactory(promotionSpHelper)
        viewModel = ViewModelProvider(owner, factory).get(BadgeViewModel::class.java)
    }

    /**
     * Lays a badge over [container] with text of [fontSize] sp; Disable mode gets none (null).
     */
    fun attachTo(container: View, badgeMode: BadgeMode, fontSize: Float): Badge? {
        if (badgeMode == BadgeMode.Disable) return null
        return BadgeView(context).apply { setBadgeTextSize(fontSize) }.bindTarget(container)
    }

    /** Hands each value the observed data gives to [function]. */
    class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
        override fun onChanged(value: Any?) = function(value)
    }

    companion object {
        fun applyBadgeMode(badgeHelper: BadgeHelper, badgeView: Badge, badgeMode: BadgeMode, badgeCount: Int) {
            (badgeView as BadgeView).setBadgeNumber(
                when (badgeMode) {
                    BadgeMode.Disable -> 0
                    BadgeMode.Count -> badgeCount
                    // Dot passes -1 for any positive count (3 gives -1) and 0 otherwise, including
                    // for negative counts.
                    BadgeMode.Dot -> if (badgeCount > 0) -1 else 0
                }
            )
        }
    }
}
