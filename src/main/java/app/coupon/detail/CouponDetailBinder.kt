package app.coupon.detail

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import coupon.util.CouponStrings

/**
 * One section of the coupon detail page: its title over its text; a section whose text is cut to a
 * few lines gets a "check detail" link under it.
 */
class CouponDetailBinder(context: Context) : LinearLayout(context) {

    val titleText = TextView(context).also { it.textSize = 14f }
    val contentText = TextView(context).also { it.textSize = 13f }
    private val checkDetail = TextView(context).also {
        it.setText(CouponStrings.coupon_detail_check_detail)
        it.visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        setPadding(36, 24, 36, 24)
        addView(titleText)
        addView(contentText)
        addView(checkDetail)
    }

    fun setContentMaxLines(maxLines: Int) {
        contentText.maxLines = maxLines
    }

    fun setCheckDetail(listener: View.OnClickListener) {
        checkDetail.visibility = View.VISIBLE
        checkDetail.setOnClickListener(listener)
    }
}
