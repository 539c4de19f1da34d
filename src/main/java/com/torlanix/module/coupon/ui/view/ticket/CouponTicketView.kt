package com.torlanix.module.coupon.ui.view.ticket

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.countdown.CountdownListener
import app.countdown.CountdownObserver
import app.util.ImageLoader
import db.CouponTicket
import db.CouponTicketCorner
import db.CouponTicketInfo
import db.CouponTicketStatus
import db.CouponTicketTone
import java.lang.ref.WeakReference

/**
 * One coupon ticket (the coupon detail page's top card): status label, value, title, picture,
 * where it can be used, the use period with its condition, a tag, the footer and its button.
 * A ticket with a countdown time shows the time left, ticking with the page's CountdownObserver.
 */
class CouponTicketView(context: Context) : LinearLayout(context), CountdownListener {

    private val topLabel = text()
    private val image = ImageView(context).also { it.adjustViewBounds = true }
    private val value = text(24f)
    private val title = text(16f)
    private val useRange = text()
    private val body = text()
    private val bodyValue = text()
    private val tag = text()
    private val footer = text()
    private val countdown = text()
    private val button = Button(context)
    private var countdownManager: CountdownObserver? = null
    private var countdownEnd: Long? = null
    private val self = WeakReference<CountdownListener>(this)

    init {
        orientation = VERTICAL
        setPadding(24, 24, 24, 24)
        setBackgroundColor(Color.WHITE)
        listOf(topLabel, image, value, title, useRange, body, bodyValue, tag, footer, countdown, button).forEach { addView(it) }
    }

    private fun text(size: Float = 13f) = TextView(context).also { it.textSize = size; it.gravity = Gravity.START }

    fun setCountdownManager(manager: CountdownObserver) {
        countdownManager?.unregister(self)
        countdownManager = manager
    }

    fun setup(ticket: CouponTicket) {
        val info = ticket.info
        show(topLabel, info.topLabel)
        show(value, info.value)
        show(title, info.title)
        show(useRange, info.useRange)
        show(body, info.body)
        show(bodyValue, info.bodyValue)
        show(tag, info.tag)
        show(footer, info.footer)
        alpha = if (info.corner == CouponTicketCorner.Disabled) 0.5f else 1f
        if (info.imageUrl.isNullOrBlank()) {
            image.visibility = View.GONE
        } else {
            image.visibility = View.VISIBLE
            ImageLoader(context, couponres.ResDrawable.coupon_invalid_btn_bg).displayImage(image, info.imageUrl)
        }
        button.text = ticket.status.text
        button.visibility = if (ticket.status.tone == CouponTicketTone.Gone) View.GONE else View.VISIBLE
        button.isEnabled = ticket.status.tone != CouponTicketTone.SolidDisable
        countdownEnd = info.countdownEnd
        countdown.visibility = View.GONE
        if (countdownEnd != null) countdownManager?.register(self)
    }

    /** The ticket's content (the coupon product page hides it while its coupon loads). */
    val contentLayout: View get() = this

    /**
     * The coupon product page's ticket: its value, title, where it is used, why it can't be used
     * any more, use period, code, transfer tag and the detail button.
     */
    fun setup(ticket: couponticket.CouponTicket) {
        val data = ticket.ticketData
        val tag = ticket.transferTag.takeIf { it.style != couponticket.TagStyle.Gone }?.text
        val info = CouponTicketInfo(
            data.priceInfo, data.title, null, data.useRangeWording, data.expireText, data.validity, "",
            data.status, tag, data.code.orEmpty(), null
        )
        setup(CouponTicket(info, CouponTicketStatus(data.detailText, CouponTicketTone.Hollow)))
        contentLayout.visibility = View.VISIBLE
    }

    fun setOnImageClick(onClick: () -> Any?) {
        image.setOnClickListener { onClick() }
    }

    /** A tap anywhere on the ticket runs [onClick]. */
    fun setOnTicketClick(onClick: () -> Any?) {
        setOnClickListener { onClick() }
    }

    fun setOnButtonClick(onClick: () -> Any?) {
        button.setOnClickListener { onClick() }
    }

    /** Shows the hours, minutes and seconds left to the countdown time; stops at zero. */
    override fun onTick(time: Long) {
        val end = countdownEnd ?: return
        val left = ((end - time) / 1000).coerceAtLeast(0)
        countdown.visibility = View.VISIBLE
        countdown.text = String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
        if (left == 0L) countdownManager?.unregister(self)
    }

    private fun show(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
