package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import android.widget.TextView

/**
 * A list's empty state: an image ([empty]) over an action [button], centred in the list's place;
 * the screens set the image, move it to the top or hide the whole view when items arrive.
 */
class TorlanixEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val empty: ImageView = ImageView(context)
    val button: Button = Button(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(empty, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    fun setEmptyImage(@DrawableRes resId: Int) {
        empty.setImageResource(resId)
    }

    /** The empty state's title under the image (the PX category list: nothing sold here / for this store); made on first use. */
    private var title: TextView? = null

    fun setTitle(@StringRes resId: Int) {
        val text = title ?: TextView(context).apply { gravity = Gravity.CENTER }.also {
            addView(it, 1, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
            title = it
        }
        text.setText(resId)
        text.visibility = VISIBLE
    }

    /** Clears what [setEmptyImage] and [setTitle] set, so the next empty state starts blank. */
    fun reset() {
        empty.setImageDrawable(null)
        title?.let {
            it.text = ""
            it.visibility = GONE
        }
    }

    /** Puts the image at the top, [marginTopDp] dp below this view's top edge. */
    fun setMarginTopWithGravityTop(marginTopDp: Int) {
        gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        val params = empty.layoutParams as LayoutParams
        params.topMargin = (marginTopDp * resources.displayMetrics.density).toInt()
        empty.layoutParams = params
    }

    /** Centres the image again (the opposite of [setMarginTopWithGravityTop]). */
    fun setGravityCenter() {
        gravity = Gravity.CENTER
        val params = empty.layoutParams as LayoutParams
        params.topMargin = 0
        empty.layoutParams = params
    }

        fun hide() {
        visibility = GONE
    }

    /** [hide] as the trace list names it. */
    fun dismiss() = hide()

    /** [hide] as the staff boards' list names it. */
    fun hideAll() = hide()
}
