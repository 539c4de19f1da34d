/*
 * Holds the OK button's composable content as one stored lambda, so every read of okButtonContent
 * returns the same instance rather than a new lambda. The content is a full-width text label from
 * a string resource, sized through AppStyles.fontSize with 14.dp.
 */
package app.holder

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resource.StringResources
import app.ui.compose.AppStyles

/**
 * Static composable lambdas used by CategoryTreeBottomSheetDialogFragment.
 */
object CategoryTreeComposableSingletons {

    /** Content of the OK button. */
    val okButtonContent: @Composable RowScope.() -> Unit = OkButtonContent.instance

    object OkButtonContent {

        /**
         * The RowScope receiver lets a caller use this as button content. fillMaxWidth with centre
         * alignment places the label in the middle of the button's width.
         */
        val instance: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(StringResources.ok),
                modifier = Modifier.fillMaxWidth(),
                fontSize = AppStyles.fontSize(14.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}
