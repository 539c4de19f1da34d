/*
 * Shared base for coupon rows that show a checkbox, texts and an expiry line. Subclasses look up
 * views through the protected delegates and call updateExpireTime while binding. That call either
 * writes a fixed expiry date or registers this holder with the countdown observer. After
 * registration, onTick redraws a red countdown on each tick and unregisters itself once the expiry
 * time has passed.
 */
package app.ralrenia.ui

import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.countdown.CountdownListener
import app.countdown.CountdownObserver
import app.countdown.TimeFormatter
import app.date.DateFormatHelper
import app.resource.R as CommonR
import app.resources.R as CmsR
import app.shoppingcart.service.R
import app.text.span.appendWithSpans
import app.theme.ColorThemeManager
import app.util.findViewByView
import com.torlanix.base.views.custom.IconTextView
import java.lang.ref.WeakReference

abstract class CouponItemViewHolder(
  view: View,
  private val countdownManager: CountdownObserver
) : CouponViewHolder(view), CountdownListener {

  protected val context = view.context

  protected val checkBox by findViewByView<CheckBox>(
          R.id.coupon_selector_item_checkbox, itemView)

  protected val typeIcon by findViewByView<IconTextView>(
          R.id.coupon_selector_item_type_icon, itemView)

  protected val typeText by findViewByView<TextView>(
          R.id.coupon_selector_item_type_text, itemView)

  protected val titleText by findViewByView<TextView>(
          R.id.coupon_selector_item_title_text, itemView)

  protected val tagText by findViewByView<TextView>(
          R.id.coupon_selector_item_tag_text, itemView)

  protected val displayText by findViewByView<TextView>(
          R.id.coupon_selector_item_display_text, itemView)

  protected val ruleText by findViewByView<TextView>(
          R.id.coupon_selector_item_rule_text, itemView)

  protected val expireText by findViewByView<TextView>(
          R.id.coupon_selector_item_expire_text, itemView)

  protected val unusableAlarm by findViewByView<ConstraintLayout>(
          R.id.coupon_selector_item_unusable_alarm, itemView)

  protected val alarmText by findViewByView<TextView>(
          R.id.coupon_selector_item_alarm_text, itemView)

  protected val checkDetailText by findViewByView<TextView>(
          R.id.coupon_selector_item_check_detail_text, itemView)

  /**
   * The same reference object is passed to every register and unregister call, so each call refers
   * to this holder in the same way.
   */
  private val countdownListener = WeakReference<CountdownListener>(this)

  /**
   * Set only on the countdown path; onTick reads it, so it holds the expiry of the coupon that was
   * last bound with a countdown.
   */
  private var expireTimeMillis = 0L

  val couponCheckBox: CheckBox
    get() = checkBox

  /**
   * Theming runs once per holder at construction, not on each bind.
   */
  init {
    ColorThemeManager.getInstance().applyGeneralTagStyle(tagText)
  }

  /**
   * Despite its name, this returns the unusable-alarm layout, not the expiry text.
   */
  val couponExpireText: ConstraintLayout
    get() = unusableAlarm

  // Coupons expiring soon show a live countdown, the rest show the expiry date.
  fun updateExpireTime(expireTime: Long) {
    // Unregistering first means a reused holder stops ticking for its previous coupon, and a
    // coupon that is bound again is not registered twice.
    countdownManager.unregister(countdownListener)
    if (DateFormatHelper.isWithinDays(1, expireTime)) {
      expireTimeMillis = expireTime
      countdownManager.register(countdownListener)

      val builder = SpannableStringBuilder()
      // Builds the label plus the remaining time as a single red span; onTick repeats the same
      // build so the first frame and later ticks look alike.
      builder.appendWithSpans(
              context.getString(R.string.shoppingcart_coupon_selector_expire_time_countdown) +
                      TimeFormatter.formatCountdown(expireTimeMillis, System.currentTimeMillis()),
              ForegroundColorSpan(context.getColor(CmsR.color.cms_color_regularRed))
      )
      expireText.text = builder
    } else {
      expireText.text = context.getString(R.string.shoppingcart_coupon_selector_expire_time) +
              DateFormatHelper.formatDate(expireTime, context.getString(CommonR.string.date_format_yyyy_mm_dd))
    }
  }

  /**
   * Final so subclasses cannot change how the countdown is redrawn or when it stops.
   */
  final override fun onTick(nowMillis: Long) {
    val builder = SpannableStringBuilder()
    builder.appendWithSpans(
            context.getString(R.string.shoppingcart_coupon_selector_expire_time_countdown) +
                    TimeFormatter.formatCountdown(expireTimeMillis, System.currentTimeMillis()),
            ForegroundColorSpan(context.getColor(CmsR.color.cms_color_regularRed))
    )
    expireText.text = builder

    // The tick that crosses expiry is still drawn before unregistering. For example,
    // expireTimeMillis 1000 and nowMillis 1500 redraws the text and then stops further ticks.
    if (expireTimeMillis < nowMillis) {
      countdownManager.unregister(countdownListener)
    }
  }

}
