/*
 * Holds one shared composable lambda that draws the device icon.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable

object VerifyScreenSingletons {
    val deviceIconComposable = @Composable { DeviceIconLambda() }
}
