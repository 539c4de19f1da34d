package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import image.NetworkImage

/** A picture from [src] (image.NetworkImage), with [placeholder] while it loads and when it fails. */
@Composable
fun AppImage(src: String, modifier: Modifier = Modifier, placeholder: Painter) = NetworkImage(
    model = src,
    contentDescription = null,
    modifier = modifier,
    placeholder = placeholder,
    error = placeholder,
    contentScale = ContentScale.Fit,
)
