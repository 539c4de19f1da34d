/*
 * Sets the activity's action to the content-redirect action string whenever it is invoked.
 */
package com.torlanix.router

import app.activity.ActivityScope

object ContentRedirectActionSetter : (ActivityScope) -> Unit {

    override fun invoke(activity: ActivityScope) {
        activity.action = "com.torlanix.CONTENT_REDIRECT"
    }
}
