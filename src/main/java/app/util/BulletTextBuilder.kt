package app.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.TypedValue

/** One line of a bullet list: its text, its colour (null: the view's), and whether it carries a bullet. */
data class BulletColorfulText(val text: CharSequence, val color: Int?, val hasBullet: Boolean)

/** Lines as one text, one a line, each bullet line with a bullet of [bulletColor] (rules lists). */
object BulletTextBuilder {

    @JvmStatic
    fun build(lines: List<BulletColorfulText>, bulletColor: Int, displayMetrics: DisplayMetrics): CharSequence {
        val gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, displayMetrics).toInt()
        val builder = SpannableStringBuilder()
        lines.forEachIndexed { index, line ->
            val start = builder.length
            builder.append(line.text)
            if (index < lines.lastIndex) builder.append("\n")
            if (line.hasBullet) builder.setSpan(BulletSpan(gap, bulletColor), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            line.color?.let { builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return builder
    }
}
