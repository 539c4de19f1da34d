/*
 * Shows a gift image loaded from a URL, clipped to rounded corners, with an optional badge laid
 * over it. While loading, the gift icon is shown as a placeholder, and on failure a default
 * background drawable is shown. The URL gets an "https:" prefix unless it already starts with one.
 * When a visible badge is given, the image is dimmed by a half-transparent white layer, and the
 * badge text sits centered on a translucent black pill.
 */
package cyletix

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import app.shoppingcart.service.DrawableIds
import app.ui.compose.AppStyles
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import image.NetworkImage
import uimodel.GiftBadgeInfo

@Composable
fun CyleTixImage(
    modifier: Modifier = Modifier,
    imageUrl: String = "",
    badge: GiftBadgeInfo? = null,
) {
    val context = LocalContext.current
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        NetworkImage(
            contentDescription = null,
            model = if (imageUrl.startsWith("https:")) imageUrl else "https:$imageUrl",
            modifier = Modifier.clip(RoundedCornerShape(4.dp)),
            placeholder = rememberDrawablePainter(ContextCompat.getDrawable(context, DrawableIds.icon_gift)),
            error = rememberDrawablePainter(ContextCompat.getDrawable(context, app.resources.BackgroundDrawableRes.bg_default)),
            contentScale = ContentScale.FillBounds,
        )

        // Both a null badge and a badge with visible false leave only the image.
        if (badge != null && badge.visible) {
            // A white ColorPainter at alpha 0.5 washes out the image beneath it, with the same
            // corner clip.
            Image(
                painter = ColorPainter(Color(context.getColor(app.resources.ColorRes.cms_color_white))),
                contentDescription = "",
                modifier = Modifier.clip(RoundedCornerShape(4.dp)),
                alpha = 0.5f,
            )
            // align(Center) overrides the box's TopStart alignment for this label only.
            Text(
                text = badge.text,
                modifier = Modifier
                    .background(
                        color = Color(
                            context.getColor(app.resources.ColorRes.cms_color_black_alpha_70),
                        ),
                        shape = RoundedCornerShape(20.dp),
                    )
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .align(Alignment.Center),
                color = Color(context.getColor(app.resources.ColorRes.cms_color_white)),
                fontSize = app.ui.compose.AppStyles.dpToSp(12.dp),
            )
        }
    }
}
