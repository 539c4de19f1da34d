package banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

/**
 * The views of a category list's promotion banner and of the action bar's toggle that shows or
 * hides it (checked = banner hidden), plus what the banner's promotions hold (discount, gift).
 */
class BannerState {
    var bannerView: View? = null
    var touchContainer: View? = null
    var bottomView: View? = null
    var toggleButton: CompoundButton? = null
    var toggleText: TextView? = null
    var toggleIcon: View? = null
    var actionBarView: View? = null
    var showDiscount = false
    var showGift = false

    /** The toggle's label and icon follow the toggle's own visibility. */
    fun setToggleVisibility(visibility: Int) {
        toggleText?.visibility = visibility
        toggleIcon?.visibility = visibility
    }

    /** Inflates the action bar's layout and wires its toggle (toggleId) to the banner. */
    fun createToggleView(context: Context, @LayoutRes layout: Int, @IdRes toggleId: Int): View {
        val view = LayoutInflater.from(context).inflate(layout, null, false)
        val toggle = view.findViewById<View>(toggleId) as CompoundButton
        toggle.setOnCheckedChangeListener { _, checked ->
            bannerView?.visibility = if (checked) View.GONE else View.VISIBLE
            touchContainer?.visibility = if (checked) View.GONE else View.VISIBLE
        }
        toggleButton = toggle
        actionBarView = view
        return view
    }

    /** Places the action bar view's content (its title and toggle) by [gravity]. */
    fun setContentGravity(gravity: Int) {
        (actionBarView as? LinearLayout)?.gravity = gravity
    }
}
