/*
 * Fragment builder settings that tag the verify-code fragment and add it to the back stack.
 */
package app.dialogs

import app.navigation.FragmentBuilder

internal val VerifyCodeFragmentConfig: FragmentBuilder.() -> Unit = {
    fragmentTag = "VerifyCodeFragment"
    stackMode = FragmentBuilder.FragmentStackMode.AddStack
}
