/*
 * Draws the category picker: WelneRexScreen shows a header over a lazy list, and each row is a
 * WelneRexItem. Neither composable holds state. The list and both callbacks come from the caller,
 * each row passes its own category back through onClickWelneRex, and the header's close glyph
 * calls onDismissDialog.
 */
package app.welnerex

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.resource.StringResources
import app.resources.ColorRes2
import app.resources.StringIds
import app.ui.compose.appClickable
import app.ui.compose.iconFontFamily
import app.ui.compose.sp
import com.torlanix.data.bffmodel.salepage.WelneRex

@Composable
internal fun WelneRexItem(
    category: WelneRex,
    onClickWelneRex: (WelneRex) -> Unit
) {
    // The whole row is clickable, so a tap on either the name or the arrow reports this row's
    // category.
    Row(
        modifier = Modifier
            .padding(vertical = 3.dp)
            .appClickable(
                { onClickWelneRex(category) },
                true
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) gives the name the width left after the arrow glyph, so a long name is cut to
        // one line with an ellipsis and the arrow stays visible.
        Text(
            modifier = Modifier
                .padding(end = 12.dp)
                .weight(1f),
            color = colorResource(id = ColorRes2.cms_color_black),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            fontSize = 14.dp.sp,
            text = category.name,
        )

        Text(
            fontSize = 14.dp.sp,
            fontFamily = iconFontFamily(),
            text = stringResource(id = StringIds.icon_common_right),
        )
    }
}

@Composable
internal fun WelneRexScreen(
    list: List<WelneRex>,
    onClickWelneRex: (WelneRex) -> Unit,
    onDismissDialog: () -> Unit,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top
    ) {
        // The title fills the width and centres its text over the whole header, while CenterEnd
        // places the close glyph on top of its end side.
        Box(contentAlignment = Alignment.CenterEnd) {
            // list.size is the format argument of the title string, so an empty list still shows
            // the header, receives 0, and has no rows below.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp),
                text = stringResource(id = StringResources.product_related_category, list.size),
                fontSize = 16.dp.sp,
                textAlign = TextAlign.Center
            )
            Text(
                modifier = Modifier
                    .padding(
                        top = 14.dp,
                        end = 20.dp,
                        bottom = 14.dp
                    )
                    .appClickable(
                        { onDismissDialog() },
                        true
                    ),
                color = colorResource(id = ColorRes2.cms_color_black),
                fontSize = 16.dp.sp,
                text = stringResource(id = StringIds.icon_common_close),
                fontFamily = iconFontFamily()
            )
        }

        LazyColumn(
            contentPadding = PaddingValues(15.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Rows are addressed by index with no key, and contentType gives every row the same
            // null type so their compositions can be reused for one another while scrolling.
            items(
                count = list.size,
                contentType = NullItemKeyFunction,
            ) { index ->
                WelneRexItem(list[index], onClickWelneRex)
            }
        }
    }
}
