/*
 * Renders one cell of a category grid. It takes the SidebarEntry at the given index, normalizes
 * its image URL and shows it as a 70dp rounded, cropped network image. Clicking the image calls
 * itemContent with the entry and the current Context. Because invoke is an extension on
 * LazyGridItemScope, it can only be called from inside a lazy grid item.
 */
package app.navigation.callbacks

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.resource.DrawableIds
import app.ui.compose.clickable
import app.sidebar.model.SidebarEntry
import image.NetworkImage

class CategoryGridItemContent(
    private val items: List<SidebarEntry>,
    private val itemContent: (SidebarEntry, Context) -> Unit
) {
    @Composable
    operator fun LazyGridItemScope.invoke(index: Int) {
        // Entries are read by position, so index must lie within items: the grid calling this must
        // take its item count from this same list.
        val item = items[index]

        // The Context is captured during composition because the click lambda runs later, outside
        // composition, where LocalContext cannot be read.
        val context = LocalContext.current
        // Make sure the image URL carries an https scheme
        val image = item.imageUrl
            ?.let { image ->
                if (!image.startsWith("https://")) {
                    if (image.startsWith("/")) {
                        "https:$image"
                    } else {
                        "https://$image"
                    }
                } else {
                    image
                }
            }
            ?.replace("/t/", "/o/")
            ?: ""
        val description = item.title
        // Padding comes before size, so there is a 12dp gap above the 70dp image. The same default
        // drawable is used while loading and on error.
        NetworkImage(
            model = image,
            contentDescription = description,
            modifier = Modifier
                .padding(top = 12.dp)
                .size(70.dp)
                .clip(RoundedCornerShape(4.dp))
                .clickable(bounded = true, onClick = { itemContent(item, context) }),
            placeholder = painterResource(id = DrawableIds.multi_layer_category_default),
            error = painterResource(id = DrawableIds.multi_layer_category_default),
            contentScale = ContentScale.Crop
        )
    }
}
