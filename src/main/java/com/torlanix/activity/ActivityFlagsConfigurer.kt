/*
 * Route configurer that applies one fixed flag value to the target activity.
 */
package com.torlanix.activity

import app.navigation.ActivityScope

internal object ActivityFlagsConfigurer : (ActivityScope) -> Unit {
    override fun invoke(activity: ActivityScope) {
        activity.setFlags(8519680)
    }
}
