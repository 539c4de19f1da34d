/*
 * Composables and helpers for the coupon page's rows. CouponListItem holds the page's row list,
 * clock state and view model, and the lazy list calls it once per index. The row's runtime type
 * picks its layout. Each tap or button passes the coupon id, a slave id and a CouponCallback to
 * the view model's requestExchange. The countdown reads state.now each time a row composes, and
 * JobCancelHandle stops that clock's job on disposal.
 */
package coupon.page

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.resources.ColorRes2
import app.ui.compose.AppStyles
import app.ui.compose.PrimaryBtn
import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.v2.MemberCoupon
import androidx.compose.foundation.clickable
import coupon.exchange.ExchangeEntryView
import coupon.keyin.CouponDetailPresenter
import coupon.keyin.CouponKeyIn
import coupon.util.CouponStrings
import couponaction.CouponCallback
import date.DateFormatter
import ui.coupon.ticket.CouponPageState

/** The coupon page's header: the coupon code entry (CouponKeyIn) when [showHeader] is set. */
@Composable
fun CouponHeader(showHeader: Boolean, presenter: CouponDetailPresenter) {
    // When the flag is off, nothing is emitted and the header takes no space.
    if (showHeader) {
        // The background comes before the padding in the chain, so the white also fills the 16 dp
        // and 8 dp inset around the entry.
        CouponKeyIn(
            modifier = Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(horizontal = 16.dp, vertical = 8.dp),
            presenter = presenter,
        )
    }
}

/** The points-exchange entry above the coupons: the tree's ExchangeEntryView, shown. */
@Composable
fun CouponEntry() {
    // The cast throws if the local context is not itself an Activity.
    val activity = LocalContext.current as Activity
    // The view is made and shown once, in factory; there is no update block, so recompositions
    // leave it as it is.
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { ExchangeEntryView(activity).also { it.show() } },
    )
}

/** The page's empty row: [content] (the page's own empty view) across the width. */
@Composable
fun CouponEmptyItem(content: @Composable () -> Unit) {
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        content()
    }
}

/**
 * One coupon row of the page (row [index] of [messages]): name, the ticket text (its discount),
 * the use period with the time left while it runs (from [state]'s clock), and a collect button
 * that asks [controller] to take it (a guest is asked to log in there).
 */
class CouponListItem(
    private val messages: List<Any>,
    private val state: CouponPageState,
    private val controller: CouponPageViewModel,
) {
    /**
     * As an operator it lets the lazy list call the instance with its item scope and an index,
     * which must lie within messages.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        (messages[index] as? MemberCoupon)?.let { MemberCouponRow(it) }
        // Any row that is not an ECouponListItem stops here, after the member layout if it was a
        // MemberCoupon; other types draw nothing.
        val item = messages[index] as? ECouponListItem ?: return
        // Each date falls back on its own, to the collecting date when the using date is null.
        val start = item.UsingStartDateTime ?: item.StartDateTime
        val end = item.UsingEndDateTime ?: item.EndDateTime
        // The first padding is a margin outside the white card, and the last 12 dp is the card's
        // inner padding.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 6.dp, end = 12.dp)
                .background(Color.White)
                .padding(12.dp)
        ) {
            Text(text = item.Name.orEmpty(), fontSize = AppStyles.dpToSp(16.dp))
            item.TicketDisplayText?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, color = colorResource(ColorRes2.cms_color_regularRed), fontSize = AppStyles.dpToSp(14.dp))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    // Without both dates the period and the countdown are left out, and only the
                    // button remains in the row.
                    if (start != null && end != null) {
                        Text(
                            text = DateFormatter(start).toString() + " - " + DateFormatter(end).toString(),
                            color = colorResource(ColorRes2.cms_color_black_20),
                            fontSize = AppStyles.dpToSp(12.dp),
                        )
                        // This is the time left in milliseconds; for example, an end at 10:00:00
                        // with now at 08:30:00 gives 5,400,000 ms, shown as 01:30:00.
                        val left = end.timeLong - state.now.longValue
                        // The countdown shows only while the end is ahead by less than a day;
                        // zero, negative and exactly a day or more show nothing.
                        if (left in 1 until DAY_MS) {
                            Text(
                                text = stringResource(CouponStrings.coupon_list_item_time_left, formatLeft(left)),
                                color = colorResource(ColorRes2.cms_color_regularRed),
                                fontSize = AppStyles.dpToSp(12.dp),
                            )
                        }
                    }
                }
                // The collect button appears only while coupons remain, and it sends slave id 0
                // with Take.
                if (item.HasRemainedECoupon) {
                    PrimaryBtn(
                        text = stringResource(CouponStrings.coupon_list_item_collect),
                        onClick = { controller.requestExchange(item.ECouponId, 0L, CouponCallback.Take) },
                    )
                }
            }
        }
    }

    /**
     * A coupon the member holds (the my-coupons tab): name, ticket text, use period; a tap opens
     * it, and one usable in a store has a use button.
     */
    @Composable
    private fun MemberCouponRow(item: MemberCoupon) {
        // The whole card is tappable and sends the member's slave id with Use; the outer margin
        // lies outside the click area.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 6.dp, end = 12.dp)
                .background(Color.White)
                .clickable { controller.requestExchange(item.couponId, item.couponSlaveId, CouponCallback.Use) }
                .padding(12.dp)
        ) {
            Text(text = item.name.orEmpty(), fontSize = AppStyles.dpToSp(16.dp))
            item.ticketDisplayText?.takeIf { it.isNotEmpty() }?.let {
                Text(text = it, color = colorResource(ColorRes2.cms_color_regularRed), fontSize = AppStyles.dpToSp(14.dp))
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    // Only the using period is shown here, with no collecting-date fallback and no
                    // countdown.
                    val start = item.usingStartDateTime
                    val end = item.usingEndDateTime
                    if (start != null && end != null) {
                        Text(
                            text = DateFormatter(start).toString() + " - " + DateFormatter(end).toString(),
                            color = colorResource(ColorRes2.cms_color_black_20),
                            fontSize = AppStyles.dpToSp(12.dp),
                        )
                    }
                }
                // Coupons usable in a store also get a use button that sends UseOffline, alongside
                // the card's own Use tap.
                if (item.isOffline) {
                    PrimaryBtn(
                        text = stringResource(CouponStrings.coupon_list_item_use),
                        onClick = { controller.requestExchange(item.couponId, item.couponSlaveId, CouponCallback.UseOffline) },
                    )
                }
            }
        }
    }

    private companion object {
        /**
         * One day in milliseconds is 86,400,000, the countdown's exclusive upper bound.
         */
        const val DAY_MS = 24L * 60 * 60 * 1000

        /**
         * Whole seconds are split into hours, minutes and seconds, and the sub-second remainder is
         * dropped, so 1 to 999 ms shows 00:00:00. Callers pass less than a day, so hours stay at
         * 23 or below.
         */
        fun formatLeft(ms: Long): String {
            val s = ms / 1000
            return "%02d:%02d:%02d".format(s / 3600, (s / 60) % 60, s % 60)
        }
    }
}

/** Stops the page's clock when the page leaves the composition. */
class JobCancelHandle(private val state: CouponPageState) : DisposableEffectResult {
    /**
     * The clock job is cancelled if there is one, and the reference is cleared so a later start
     * finds no stale job; a second dispose does nothing.
     */
    override fun dispose() {
        state.job?.cancel()
        state.job = null
    }
}
