/*
 * Draws a centred no-result placeholder in one column: an image at most 160 dp wide, an 8 dp gap,
 * then a message text. The column's size and placement come from the caller's modifier.
 */
package app.scan.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.resource.DrawableIds
import app.resource.StringResources
import app.resources.ColorRes2
import app.ui.compose.AppStyles

@Composable
fun EmptyView(modifier: Modifier = Modifier) {
        // Only the column gets the caller's modifier, and the children use fresh modifiers, so the
        // image width stays fixed whatever the caller passes.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
        ) {
            // An empty content description gives the image no spoken label, so the message text
            // below carries the meaning.
            Image(
                painter = painterResource(id = DrawableIds.no_result),
                contentDescription = "",
                modifier = Modifier.width(160.dp),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The font size is passed through AppStyles.fontSize from a dp value rather than
            // written as a plain sp literal.
            Text(
                text = stringResource(id = StringResources.no_matching_listings),
                color = colorResource(id = ColorRes2.cms_color_black_20),
                fontSize = AppStyles.fontSize(15.dp)
            )
        }
}
