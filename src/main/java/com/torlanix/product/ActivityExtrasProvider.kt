/*
 * Supplies the activity's intent extras on each call, throwing IllegalStateException when the
 * intent or its extras are null.
 */
package com.torlanix.product

import android.app.Activity
import android.os.Bundle

internal class ActivityExtrasProvider(private val activity: Activity) : () -> Bundle {
    override fun invoke(): Bundle {
        return activity.intent?.let {
            it.extras ?: throw IllegalStateException("Activity ${activity} has null extras")
        } ?: throw IllegalStateException("Activity ${activity} has null intent")
    }
}
