/*
 * Keeps a title resource, subtitle and action so one tool item can be drawn from them later.
 */
package app.wallet.ui

import androidx.compose.runtime.Composable
import com.garravio.sdk.wallet.ToolItem

class ScreenContentLambda(
    val titleRes: Int,
    val subtitle: String,
    val onAction: () -> Unit,
) {
    @Composable operator fun invoke() {
        ToolItem(
            titleRes,
            subtitle,
            onAction
        )
    }
}
