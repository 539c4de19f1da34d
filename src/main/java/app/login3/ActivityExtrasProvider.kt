/*
 * Returns the activity's intent extras as a Bundle each time it is invoked, and throws
 * IllegalStateException when either the intent or its extras are null.
 */
package app.login3

import android.app.Activity
import android.os.Bundle

class ActivityExtrasProvider(private val activity: Activity): Function0<Bundle> {

    override fun invoke(): Bundle {
        if (activity.intent != null) {
            val extras = activity.intent.extras
            return extras ?: throw IllegalStateException("Activity $activity has null extras")
        } else {
            throw IllegalStateException("Activity $activity has null intent")
        }
    }

}
