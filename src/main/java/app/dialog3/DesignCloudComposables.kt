/*
 * Holds a composable lambda that draws nothing when it is invoked.
 */
package app.dialog3

import androidx.compose.runtime.Composable

object DesignCloudComposables {

    val designCloudLambda: @Composable () -> Unit = {}

}
