package image

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/** A picture loaded from its URL (Coil), with the placeholder shown while loading and on failure. */
@Composable
fun NetworkImage(
    model: String,
    contentDescription: String?,
    modifier: Modifier,
    placeholder: Painter,
    error: Painter,
    contentScale: ContentScale,
) = AsyncImage(
    model = model,
    contentDescription = contentDescription,
    modifier = modifier,
    placeholder = placeholder,
    error = error,
    contentScale = contentScale,
)
