/*
 * Pairs the main activity with an e-coupon store whose preferences come from that activity.
 */
package app.coupon4

import androidx.fragment.app.FragmentActivity
import app.cookie.DefaultPrefs
import com.torlanix.MainActivity

class DialogHost(
    activity: MainActivity
) {
    val activity: FragmentActivity = activity
    val repository = ECouponStore().apply {
        preferences = DefaultPrefs.get(activity)
    }
}
