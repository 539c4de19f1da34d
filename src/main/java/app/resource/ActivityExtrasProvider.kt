/*
 * Supplies the extras Bundle of the wrapped activity's intent each time it is invoked.
 */
package app.resource

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity

class ActivityExtrasProvider(activity: FragmentActivity) : () -> Bundle {

    val activity: Activity = activity

    override fun invoke(): Bundle {
        val extras = if (activity.intent != null) {
            activity.intent.extras ?: throw IllegalStateException("Activity $activity has null extras")
        } else {
            null
        }
        // A null intent yields null here and this message; a present intent lacking extras has
        // already thrown above.
        return extras ?: throw IllegalStateException("Activity $activity has null intent")
    }
}
