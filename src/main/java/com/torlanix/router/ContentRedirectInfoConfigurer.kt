/*
 * Configures route info so that its activity uses ContentRedirectActionSetter.
 */
package com.torlanix.router

import app.routing.InfoBuilder

object ContentRedirectInfoConfigurer : (InfoBuilder) -> Unit {

    override fun invoke(info: InfoBuilder) {
        info.activity(ContentRedirectActionSetter)
    }

}
