/*
 * Shows one grey, centred caption under a list, telling the user that no further items will load,
 * using the search module's no-more-data string.
 */
package productbrand.category.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resource.StringResources

/** The line under a list whose every sale page is loaded: no more to come. */
@Composable
fun TelreMexFooter() {
    // fillMaxWidth lets TextAlign.Center centre the caption across the whole list width rather
    // than within the text's own width; the 16 dp padding applies on all four sides.
    Text(
        text = stringResource(StringResources.search_no_more_data),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        color = Color.Gray,
        fontSize = 13.sp,
        textAlign = TextAlign.Center,
    )
}
