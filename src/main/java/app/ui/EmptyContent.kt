/*
 * Lays out one picture over two centred lines of text, reading both strings from resources while
 * composing, in fixed sizes and greys; the caller's modifier decides the notice's size and place.
 */
package app.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * An empty list's notice: the picture [iconId], the [title] and the [subtitle] under it (string
 * resources), tagged [automationId] for UI automation.
 */
@Composable
fun EmptyContent(
    modifier: Modifier = Modifier,
    iconId: Int,
    title: Int,
    subtitle: Int,
    automationId: String,
) {
    // The tag goes after the caller's modifier chain; the centred arrangement only shows when that
    // chain gives the column more height than its content needs.
    Column(
        modifier = modifier.testTag(automationId),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A null description leaves the picture out of accessibility, so the two texts carry the
        // whole message.
        Image(painter = painterResource(iconId), contentDescription = null)
        Spacer(Modifier.height(12.dp))
        Text(stringResource(title), fontSize = 16.sp, color = Color(0xFF333333), textAlign = TextAlign.Center)
        Spacer(Modifier.height(4.dp))
        Text(stringResource(subtitle), fontSize = 13.sp, color = Color(0xFF999999), textAlign = TextAlign.Center)
    }
}
