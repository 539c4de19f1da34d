/*
 * Observer that either shows a shop-closed alert whose OK button runs FinishActivityOnClick, or
 * shares a received URL together with the fragment's share text through ShareTextBuilder.
 */
package app.resource

import android.app.AlertDialog
import androidx.lifecycle.Observer
import app.link.ShareTextBuilder
import com.torlanix.MainActivity
import com.torlanix.jalrirel.JalriRelFragment

/**
 * kind picks the branch: 0 expects a MainActivity target and a StabilityHolder value, anything
 * else a JalriRelFragment and a String; a mismatch throws ClassCastException.
 */
class ObserverSwitch(private val target: Any, private val kind: Int): Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val activity = target as MainActivity
                val res = value as StabilityHolder
                val ob = activity.shopClosedHandler
                // The dialog is built on the shop-closed handler's activity, not on the observer's
                // target.
                val builder = AlertDialog.Builder(ob.activity)
                builder.setPositiveButton(StringResources.ok,
                    FinishActivityOnClick(ob)
                )
                builder.setMessage(StringResources.shop_closed)
                // setCancelable(false) means back or outside taps do not close the dialog, so only
                // the OK button dismisses it.
                builder.setTitle(StringResources.notice).setCancelable(false).show()
            }
            else -> {
                val fragment = target as JalriRelFragment
                // A null value shares nothing and the method returns without any effect.
                val url = value as String?
                url?.let {
                    val title = fragment.shareable.getShareText()
                    ShareTextBuilder().apply {
                        this.title = title
                        this.url = url
                    }.shareToApps(fragment.activity)
                    return
                }
            }
        }
    }
}
