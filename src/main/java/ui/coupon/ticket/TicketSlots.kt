/*
 * Gives a coupon ticket's texts as composables. The title is black at AppStyles.textSize of 16 dp,
 * each of the four lines uses one shared helper in a lighter colour at 12, and the tag is red at
 * 11 inside a rounded frame.
 */
package ui.coupon.ticket

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.resources.ColorRes2
import app.ui.compose.AppStyles

/** The texts of a coupon ticket (CouponTicket): its title, then its lines under it. */
object TicketSlots {
    @Composable
    fun titleSlot(text: String) = Text(text = text, color = colorResource(ColorRes2.cms_color_black), fontSize = AppStyles.textSize(16.dp))

    /**
     * The four line slots are identical, so any change to lineText changes all four.
     */
    @Composable
    fun line1Slot(text: String) = lineText(text)

    @Composable
    fun line2Slot(text: String) = lineText(text)

    @Composable
    fun line3Slot(text: String) = lineText(text)

    @Composable
    fun line4Slot(text: String) = lineText(text)

    @Composable
    private fun lineText(text: String) = Text(text = text, color = colorResource(ColorRes2.cms_color_black_20), fontSize = AppStyles.textSize(12.dp))
}

/** One tag of a coupon ticket: its text in a thin frame. */
@Composable
fun TicketTagText(modifier: Modifier = Modifier, text: String) {
    // One colour is read for both the frame and the text, so they always match.
    val color = colorResource(ColorRes2.cms_color_regularRed)
    // Because border comes before padding in the chain, the frame goes around the padding: 4 dp of
    // space left and right and 1 dp above and below, inside the frame.
    Text(
        text = text,
        modifier = modifier
            .border(1.dp, color, RoundedCornerShape(3.dp))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        color = color,
        fontSize = AppStyles.textSize(11.dp),
    )
}
