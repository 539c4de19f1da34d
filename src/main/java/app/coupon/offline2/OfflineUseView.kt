/*
 * Lists barcode images with their codes under a title, for either a member code or an offline
 * coupon. bind clears the previous barcodes and sets the title and shop lines by wrapper type. It
 * then calls addBarcode for each barcode. addBarcode inflates a holder into a new
 * OfflineBarcodeLayout and appends it to the barcode container. The only state kept between binds
 * is the children and text views, so bind can be called again on the same view.
 */
package app.coupon.offline2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.theme.DimensionUtils
import app.util.findViewByView
import barcode.BarcodeFormat
import barcode.BarcodeItem
import barcode.CouponCodeWrapper
import barcode.CouponCodeWrapper.MemberCodeWrapper
import barcode.CouponCodeWrapper.OfflineCouponWrapper
import coupon.util.CouponStrings
import coupon.util.LayoutRes
import coupon.util.ResId

class OfflineUseView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val barcodeView: LinearLayout by findViewByView(
        ResId.coupon_offline_use_barcode_view,
        this
    )
    private val shopTitle: TextView by findViewByView(
        ResId.coupon_offline_use_shop_title,
        this
    )
    private val shopInfo: TextView by findViewByView(
        ResId.coupon_offline_use_shop_description,
        this
    )
    private val couponUseTitle: TextView by findViewByView(
        ResId.coupon_offline_use_barcode_title,
        this
    )

    init {
        LayoutInflater.from(context).inflate(
            LayoutRes.coupon_offline_barcode_view_holder,
            this,
            true
        )
        // 10dp of top padding only, converted to pixels.
        setPadding(0, DimensionUtils.dpToPx(10f, resources.displayMetrics), 0, 0)
    }

    fun bind(wrapper: CouponCodeWrapper) {
        // Clearing first keeps a rebind from stacking new barcodes under old ones; any wrapper
        // type not matched below leaves the container empty and the texts unchanged.
        barcodeView.removeAllViews()
        when (wrapper) {
            is MemberCodeWrapper -> {
                // Member codes never show shop lines and add exactly one barcode.
                shopTitle.visibility = View.GONE
                shopInfo.visibility = View.GONE
                couponUseTitle.text = context.getString(CouponStrings.coupon_offline_member_code)
                addBarcode(wrapper.barcode)
            }
            is OfflineCouponWrapper -> {
                couponUseTitle.text = context.getString(CouponStrings.coupon_offline_use_title_v2)
                // Shop lines start hidden and are shown only when the new wrapper carries them,
                // so a reused view does not keep an earlier coupon's shop data.
                shopTitle.visibility = View.GONE
                shopInfo.visibility = View.GONE
                // Shop info is shown only when a shop title exists and the info is non-empty; the
                // info is inserted into a formatted string resource.
                wrapper.shopTitle?.let { shopTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }
                    if (!wrapper.shopInfo.isNullOrEmpty()) {
                        shopInfo.apply {
                            visibility = View.VISIBLE
                            text = resources.getString(CouponStrings.coupon_history_detail_store_outer_code, wrapper.shopInfo)
                        }
                    }
                }
                // Barcodes are appended in the wrapper's list order.
                wrapper.barcodes.forEach { addBarcode(it) }
            }
        }
    }

    fun addBarcode(item: BarcodeItem) {
        // Each barcode gets its own vertical container with the holder layout inflated into it.
        OfflineBarcodeLayout(context, null, 0).also { barcodeLayout ->
            LayoutInflater.from(context)
                .inflate(LayoutRes.coupon_offline_use_barcode_holder, barcodeLayout, true)
            // When the item has no bitmap, the holder is still added but its image and code text
            // stay as inflated.
            item.barcode?.let {
                // QR codes show an empty code line under the image; every other format shows the
                // code string.
                val code = if (item.format == BarcodeFormat.QR_CODE) "" else item.code
                barcodeLayout.apply {
                    orientation = LinearLayout.VERTICAL
                    findViewById<ImageView>(ResId.coupon_offline_coupon_barcode).setImageBitmap(it)
                    findViewById<TextView>(ResId.coupon_offline_coupon_code).apply {
                        text = code
                    }
                }
            }
            // Appended after the optional fill, so the barcode container's child count equals the
            // number of addBarcode calls since the last bind.
            barcodeView.addView(barcodeLayout)
        }
    }
}
