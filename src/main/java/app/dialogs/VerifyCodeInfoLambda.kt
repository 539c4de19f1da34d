/*
 * Route info builder that applies the verify-code fragment configuration.
 */
package app.dialogs

import app.routing.InfoBuilder

internal val VerifyCodeInfoLambda: InfoBuilder.() -> Unit = {
    fragment(VerifyCodeFragmentConfig)
}
