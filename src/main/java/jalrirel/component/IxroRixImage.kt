/*
 * Loads an image from a URL with Coil and shows it across the full width, with its height
 * following the image's aspect ratio.
 */
package jalrirel.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

/*-*-*-*-*-$-*-*-*-*-*
IxroRixImage
*-*-*-*-*-$-*-*-*-*-*
 */

@Composable
fun IxroRixImage(
    modifier: Modifier = Modifier,
    url: String
) {
    val context = LocalContext.current

    // The bare null is the content description, so the image has no accessibility label.
    AsyncImage(
        model = ImageRequest.Builder(context)
            .data(url)
            .build(), null,
        modifier = modifier.fillMaxWidth(),
        contentScale = ContentScale.FillWidth
    )
}
