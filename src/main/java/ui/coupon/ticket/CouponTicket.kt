/*
 * Renders a coupon ticket as a white card with 5dp rounded corners, built from a CouponTicketData.
 * A ConstraintLayout places three pieces: a 90dp image at the start, a header row with the title
 * and wrapping tags, and a column of up to four text lines below that row. When the image URL is
 * blank, the image is set Gone and both the row and the column take their horizontal constraints
 * from the parent instead. Each optional text goes through renderWhenNotBlank, so null or blank
 * strings emit nothing.
 */
package ui.coupon.ticket

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import androidx.core.content.ContextCompat
import app.resources.BackgroundDrawableRes
import app.resources.ColorRes2
import app.ui.compose.AppStyles
import model.CouponTicketData
import coil.compose.AsyncImage
import com.google.accompanist.drawablepainter.rememberDrawablePainter

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CouponTicket(modifier: Modifier = Modifier, data: CouponTicketData) {
    val shape = RoundedCornerShape(5.dp)
    val color = colorResource(id = ColorRes2.cms_color_white)
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = color,
    ) {
        val context = LocalContext.current
        // A whitespace-only URL counts as no image. This flag sets the image's visibility and
        // picks which horizontal constraints the row and column use.
        val hasImage = !data.imageUrl.isBlank()
        ConstraintLayout {
            val (image, rightContainer, leftContainer) = createRefs()
            AsyncImage(
                // Image URLs may come without a scheme
                model = when {
                    data.imageUrl.startsWith("https:") -> data.imageUrl
                    else -> "https:${data.imageUrl}"
                },
                contentDescription = null,
                modifier = Modifier
                    .size(90.dp)
                    .constrainAs(image) {
                        // Gone rather than Invisible, so the image takes no space in the layout.
                        visibility = if (hasImage) Visibility.Visible else Visibility.Gone
                    },
                error = rememberDrawablePainter(
                    ContextCompat.getDrawable(
                        context,
                        BackgroundDrawableRes.bg_default
                    )
                )
            )
            Row(
                modifier = Modifier.constrainAs(rightContainer) {
                    // With an image, the row spans from the image's end to the parent's end, and
                    // fillToConstraints makes it exactly that wide.
                    if (hasImage) {
                        start.linkTo(image.end)
                        end.linkTo(parent.end)
                        width = Dimension.fillToConstraints
                    } else {
                        // centerHorizontallyTo links start and end to the parent, so
                        // fillToConstraints here stretches the row across the full card width.
                        centerHorizontallyTo(parent)
                        width = Dimension.fillToConstraints
                    }
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                data.title.renderWhenNotBlank {
                    TicketSlots.titleSlot(it)
                }
                // The title keeps its own width, and weight(1f) gives the FlowRow whatever width
                // is left. Tags therefore wrap onto new lines, aligned to the end, instead of
                // pushing the title out.
                FlowRow(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.End,
                    verticalArrangement = Arrangement.Top,
                ) {
                    // Tags render in list order, each with 4dp horizontal and 3dp vertical
                    // padding. An empty list leaves the FlowRow empty, but it still takes the
                    // remaining width.
                    data.tags.forEach { text ->
                        TicketTagText(
                            modifier = Modifier.padding(horizontal = 4.dp, vertical = 3.dp),
                            text = text,
                        )
                    }
                }

            }
            Column(
                modifier = Modifier.constrainAs(leftContainer) {
                    // The column sits directly under the header row and copies its horizontal
                    // rules, so the text lines line up with the row's start edge whether or not
                    // there is an image.
                    top.linkTo(rightContainer.bottom)
                    if (hasImage) {
                        start.linkTo(image.end)
                        end.linkTo(parent.end)
                        width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                    } else {
                        centerHorizontallyTo(parent)
                        width = androidx.constraintlayout.compose.Dimension.fillToConstraints
                    }
                }, verticalArrangement = Arrangement.Top
            ) {
                // Each of the four lines is skipped on its own when null or blank, so a missing
                // line leaves no empty slot.
                data.line1.renderWhenNotBlank {
                    TicketSlots.line1Slot(it)
                }
                data.line2.renderWhenNotBlank {
                    TicketSlots.line2Slot(it)
                }
                data.line3.renderWhenNotBlank {
                    TicketSlots.line3Slot(it)
                }
                data.line4.renderWhenNotBlank {
                    TicketSlots.line4Slot(it)
                }
            }
        }
    }
}

/**
 * Calls content with the receiver only when it is non-null and contains a non-whitespace
 * character. For example, null, "" and "  " render nothing, while " a " is passed through
 * unchanged, spaces included.
 */
@Composable
fun String?.renderWhenNotBlank(
    content: @Composable (String) -> Unit,
) {
    if (this != null && !this.isBlank()) {
        content(this)
    }
}
