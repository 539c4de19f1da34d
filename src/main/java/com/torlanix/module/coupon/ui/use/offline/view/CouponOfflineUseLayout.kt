package com.torlanix.module.coupon.ui.use.offline.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.coupon.offline2.OfflinePureCodeView
import app.coupon.offline2.OfflineUseView
import app.couponmodel.BarcodeInfo
import app.couponmodel.CouponVerifiedInfo
import barcode.BarcodeFormat
import barcode.CouponCodeWrapper
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseDisplayData
import coupon.util.CouponStrings
import coupon.util.LayoutRes
import coupon.util.ResId

/**
 * The offline-use page's content: the coupon's title, where it is used and its code; the codes the
 * cashier scans (one section each, text only when none is drawn); the "use it now" button of a
 * coupon the member confirms in the app; once used, when and where.
 */
class CouponOfflineUseLayout(context: Context) : LinearLayout(context) {

    val titleView: TextView
    val useRangeView: TextView
    val codeView: TextView
    val barcodeContainer: LinearLayout
    val useButton: Button
    val verifiedView: TextView

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(LayoutRes.coupon_offline_use_layout, this, true)
        titleView = findViewById(ResId.coupon_offline_use_title)
        useRangeView = findViewById(ResId.coupon_offline_use_range)
        codeView = findViewById(ResId.coupon_offline_use_code)
        barcodeContainer = findViewById(ResId.coupon_offline_use_barcodes)
        useButton = findViewById(ResId.coupon_offline_use_button)
        verifiedView = findViewById(ResId.coupon_offline_use_verified)
    }

    /** Shows [displayData]; [verifiedListener] (a coupon the member confirms in the app) is the button's action. */
    fun setupData(displayData: CouponOfflineUseDisplayData, verifiedListener: (() -> Unit)?) {
        titleView.text = displayData.title
        useRangeView.text = displayData.useRange
        codeView.text = displayData.code.orEmpty()
        codeView.visibility = if (displayData.code.isNullOrEmpty()) View.GONE else View.VISIBLE
        useButton.visibility = if (verifiedListener != null && verifiedView.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        useButton.setOnClickListener { verifiedListener?.invoke() }
    }

    /** Shows the codes of [barcode], each section as drawn codes or, when none is drawn, as text. */
    fun setupBarcode(barcode: BarcodeInfo) {
        barcodeContainer.removeAllViews()
        barcode.wrappers.forEach { wrapper ->
            if (wrapper is CouponCodeWrapper.OfflineCouponWrapper && wrapper.barcodes.all { it.format == BarcodeFormat.None }) {
                barcodeContainer.addView(OfflinePureCodeView(context).apply { bind(wrapper) })
            } else {
                barcodeContainer.addView(OfflineUseView(context).apply { bind(wrapper) })
            }
        }
    }

    /** The coupon was used: when (and where), and no more button. */
    fun setCouponVerifiedInfo(info: CouponVerifiedInfo) {
        verifiedView.text = if (info.storeName.isNullOrEmpty()) {
            context.getString(CouponStrings.coupon_offline_used_at, info.usingDateTime.orEmpty())
        } else {
            context.getString(CouponStrings.coupon_offline_used_at_store, info.usingDateTime.orEmpty(), info.storeName)
        }
        verifiedView.visibility = View.VISIBLE
        useButton.visibility = View.GONE
    }
}
