/*
 * Returns the activity's intent extras on each call; error() throws IllegalStateException naming
 * the activity if the intent or its extras is null.
 */
package app.resource

import android.app.Activity
import android.os.Bundle

class IntentExtrasProvider(val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle =
        activity.intent?.let {
            activity.intent.extras ?: error("Activity $activity has null extras")
        } ?: error("Activity $activity has null intent")
}
