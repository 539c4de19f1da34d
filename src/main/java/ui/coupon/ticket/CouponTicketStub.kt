/*
 * Draws one coupon ticket as a card with a deadline or countdown text on the left and a row of
 * action buttons on the right. The text is a countdown when the ticket is not expired and
 * DateFormatHelper.isWithinDays(1, timestamp) holds. Otherwise it is the timestamp formatted as a
 * date. formatCountdownText wraps either form in a template chosen by the label's action type.
 * Each button is wrapped in a TicketItemAction, so a click passes the ticket's start time, end
 * time and the button's callback to onAction.
 */
package ui.coupon.ticket

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.countdown.TimeFormatter
import app.date.DateFormatHelper
import app.resources.ColorRes
import app.resources.StringIds
import app.ui.compose.AppStyles
import app.ui.compose.PrimaryBtn
import app.ui.compose.SecondBtn
import coupon.util.CouponStrings
import couponaction.CouponCallback
import ui.coupon.model.CouponActionType
import ui.coupon.model.CouponButtonStyle
import ui.coupon.model.CouponTicketModel
import java.util.Date

@Composable
fun CouponTicketStub(
    modifier: Modifier = Modifier,
    data: CouponTicketModel,
    pageState: CouponPageState? = null,
    onAction: (startTime: Long, endTime: Long, action: CouponCallback) -> Unit = NoOpCouponAction.DEFAULT,
) {
    val context = LocalContext.current
    // remember keeps the same TimeFormatter reference across recompositions of this card.
    val formatter = remember { TimeFormatter }

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(5.dp),
        backgroundColor = Color(0xFFfcfcfc.toInt()),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            with(data) {
                val ts = timeRange.timestamp
                // isNearly can only be true when ts is non-null, so the ts!! in the countdown
                // branch below always has a value.
                val isNearly = !isExpired && (ts != null && DateFormatHelper.isWithinDays(1, ts))
                val timeStr = if (isNearly) {
                    // The current time is read from pageState, so the countdown updates when that
                    // state changes. With no pageState, 0L is passed as the current time.
                    formatCountdownText(
                        context, formatter.formatCountdown(ts!!, pageState?.now?.value ?: 0L),
                        timeRange.label, true
                    )
                } else {
                    // A null timestamp gives a null date, which becomes an empty string in the
                    // template below.
                    val date = if (ts == null) null else DateFormatHelper.formatDate(
                        millis = Date(ts).time,
                        pattern = context.getString(StringIds.date_format_yyyy_mm_dd)
                    )
                    formatCountdownText(context, date ?: "", timeRange.label, false)
                }

                Text(
                    text = timeStr,
                    modifier = Modifier.padding(horizontal = 0.dp, vertical = 5.dp),
                    color = if (isNearly) colorResource(ColorRes.cms_color_regularRed) else
                        colorResource(ColorRes.cms_color_black_20),
                    fontSize = AppStyles.textSize(12.dp)
                )

                Row {
                    // Null entries in buttons are skipped, and each remaining button gets its own
                    // TicketItemAction bound to this ticket.
                    buttons.filterNotNull().forEach {
                        val action = TicketItemAction(onAction, data, it)
                        when (it.style) {
                            CouponButtonStyle.Primary -> {
                                PrimaryBtn(
                                    modifier = Modifier.padding(horizontal = 4.dp),
                                    textModifier = Modifier.padding(horizontal = 4.dp),
                                    text = it.text,
                                    textSize = AppStyles.textSize(14.dp),
                                    onClick = action
                                )
                            }

                            CouponButtonStyle.Secondary -> {
                                SecondBtn(
                                    modifier = Modifier.padding(horizontal = 4.dp),
                                    textModifier = Modifier.padding(horizontal = 4.dp),
                                    text = it.text,
                                    fontSize = AppStyles.textSize(14.dp),
                                    onClick = action
                                )
                            }

                            // A disabled button is drawn as a non-clickable PrimaryBtn with no
                            // onClick, so onAction is never reached from it.
                            CouponButtonStyle.Disable -> {
                                PrimaryBtn(
                                    modifier = Modifier.padding(horizontal = 4.dp),
                                    textModifier = Modifier.padding(horizontal = 4.dp),
                                    text = it.text,
                                    textSize = AppStyles.textSize(14.dp),
                                    enabled = false,
                                    backgroundColor = colorResource(ColorRes.cms_color_white),
                                    disabledBackgroundColor = Color(0xFFD8D8D8.toInt()),
                                )
                            }

                            else -> Unit
                        }

                    }
                }
            }

        }
    }
}

// Builds the countdown or deadline text for the coupon's action type.
fun formatCountdownText(
    context: Context,
    duration: String,
    action: CouponActionType?,
    isNearly: Boolean,
): String {
    // Use and Take switch between the countdown template and their own end-time template depending
    // on isNearly. Exchange always uses the redemption template, so a formatted date may be filled
    // into it when isNearly is false. A null or other action type yields an empty string, so the
    // card shows no time text.
    return when (action) {
        CouponActionType.Use -> if (isNearly) {
            context.getString(CouponStrings.coupon_countdown, duration)
        } else {
            // Here the template is fetched first and then filled with String.format, instead of
            // passing duration as a format argument to getString as the countdown branch does.
            context.getString(CouponStrings.coupon_list_item_use_end_time).format(duration)
        }

        CouponActionType.Take -> if (isNearly) {
            context.getString(CouponStrings.coupon_countdown, duration)
        } else context.getString(CouponStrings.coupon_list_item_take_end_time).format(duration)

        CouponActionType.Exchange -> {
            context.getString(CouponStrings.coupon_redemption_countdown).format(duration)
        }

        else -> ""
    }
}
