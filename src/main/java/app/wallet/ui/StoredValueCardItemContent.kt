/*
 * Shows a stored value card's image, loaded from its URL, at a fixed height, and calls onClick
 * when it is tapped.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.wallet.ui.ComposeUtils.clickableComposed

@Composable
fun StoredValueCardItemContent(
    item: StoredValueCardDataItem,
    height: Dp,
    onClick: () -> Unit,
) {
    // The default member card drawable is shown while the image loads and again if loading fails.
    // FillHeight scales the image to the given height, so its width follows the aspect ratio. The
    // content description is empty.
    coil.compose.AsyncImage(
        item.imageUrl,
        "",
        Modifier
            .height(height)
            .clickableComposed(onClick, true),
        painterResource(DrawableResources.member_card_default),
        painterResource(DrawableResources.member_card_default),
        contentScale = ContentScale.FillHeight
    )
}
