package text

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

/**
 * A text and the styles wrapped around it (the push notification's title and message: colour, size,
 * bold); [build] gives the styled text, each wrapper spanning the whole of the text it wraps.
 */
abstract class StyledText {
    abstract fun build(): CharSequence
}

class PlainText(private val value: String) : StyledText() {
    override fun build(): CharSequence = value
}

class ColorSpan(private val text: StyledText, private val color: Int) : StyledText() {
    override fun build(): CharSequence = text.build().withSpan(ForegroundColorSpan(color))
}

/** The text at [size] dp. */
class SizeSpan(private val text: StyledText, private val size: Int) : StyledText() {
    override fun build(): CharSequence = text.build().withSpan(AbsoluteSizeSpan(size, true))
}

class BoldSpan(private val text: StyledText) : StyledText() {
    override fun build(): CharSequence = text.build().withSpan(StyleSpan(Typeface.BOLD))
}

private fun CharSequence.withSpan(span: Any): CharSequence =
    SpannableString(this).apply { setSpan(span, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
