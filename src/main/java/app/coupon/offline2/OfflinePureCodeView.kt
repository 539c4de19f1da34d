/*
 * Shows an offline coupon's codes as plain text with an optional shop title and shop info line.
 * The constructor inflates the layout. bind only fills anything when none of the wrapper's
 * barcodes has a graphical format. Otherwise the view is left as it was.
 */
package app.coupon.offline2

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.findViewByView
import barcode.BarcodeFormat
import barcode.CouponCodeWrapper.OfflineCouponWrapper
import coupon.util.CouponStrings
import coupon.util.LayoutRes
import coupon.util.ResId

internal class OfflinePureCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val codeTextView: TextView by findViewByView(
        ResId.coupon_offline_use_pure_code,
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

    init {
        LayoutInflater.from(context).inflate(
            LayoutRes.coupon_offline_pure_code_view,
            this,
            true
        )
    }

    fun bind(wrapper: OfflineCouponWrapper) {
        val barcodes = wrapper.barcodes
        // Finds the first barcode whose format is not None; if one exists, the whole text-filling
        // branch is skipped.
        val graphicalBarcodes = barcodes.firstOrNull { it.format != BarcodeFormat.None }
        if (graphicalBarcodes == null) {
            val stringBuilder = StringBuilder()
            // Joins every code with newlines and adds no trailing one; codes "A" and "B" become
            // "A\nB", and an empty list gives empty text.
            barcodes.forEachIndexed { index, item ->
                stringBuilder.append(item.code)
                if (index != barcodes.lastIndex) {
                    stringBuilder.append("\n")
                }
            }

            codeTextView.text = stringBuilder

            // The shop info line is considered only when a shop title is present; a null title
            // leaves both shop views untouched.
            wrapper.shopTitle?.let {
                shopTitle.apply {
                    visibility = View.VISIBLE
                    text = it
                }

                val info = wrapper.shopInfo
                // Null or empty info leaves shopInfo as it was; otherwise the info is inserted
                // into a formatted string resource.
                if (!info.isNullOrEmpty()) {
                    shopInfo.apply {
                        visibility = View.VISIBLE
                        text = resources.getString(CouponStrings.coupon_history_detail_store_outer_code, info)
                    }
                }
            }
        }
    }
}
