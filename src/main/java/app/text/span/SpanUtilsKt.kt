package app.text.span

import android.text.SpannableStringBuilder
import android.text.Spanned
import java.util.regex.Pattern

val URL_PATTERN: Pattern = Pattern.compile(
        "((http(s)?)://)?(www.)?[\\w@:%.+~#?&/=]{2,256}\\.[a-z]{2,6}\\b([-\\w@:%.+~#?&/=]*)",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

val EMAIL_PATTERN: Pattern = Pattern.compile("[\\w|\\-_.]+@[\\w|\\-.]+",
        Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL)

/**
 * All spans cover exactly the appended text; INCLUSIVE_EXCLUSIVE means text inserted at the start
 * later is covered, text inserted at the end is not.
 */
fun SpannableStringBuilder.appendWithSpans(string: String, vararg spans: Any) {
    val start = length
    append(string)
    val end = length
    spans.forEach { span ->
        setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Plain "%s" placeholders are filled in order, numbered "%1$s" ones by number; with neither, the
 * string is copied unchanged. A null span becomes empty text.
 */
fun String.replacePlaceholders(vararg spans: CharSequence?): SpannableStringBuilder {
    var placeHolderPattern = this
    val builder = SpannableStringBuilder()
    if (contains("%s")) {
        var position = 0
        while (placeHolderPattern.contains("%s")) {
            builder.append(placeHolderPattern.substring(0, placeHolderPattern.indexOf("%s")))
            // Throws if the string has more "%s" than spans passed.
            builder.append(spans[position] ?: "")
            placeHolderPattern = placeHolderPattern.substring(placeHolderPattern.indexOf("%s") + 2)
            position++
        }
        if (placeHolderPattern.isNotEmpty()) {
            builder.append(placeHolderPattern)
        }
    } else if (placeHolderPattern.contains("%1\$s")) {
        //get index of each placeholder and save the index to array
        val indexList = ArrayList<Int>()
        // placeholder number (zero based) for each entry of indexList
        val numberList = ArrayList<Int>()
        // save the placeholders to be replaced in the associated ordering
        for (i in 0..(spans.size - 1)) {
            // Only numbers 1..spans.size are looked up, and only the first occurrence of each; a
            // repeated placeholder stays literal.
            val index = indexOf("%" + (i + 1) + "\$s")
            if (index >= 0) {
                indexList.add(index)
                numberList.add(i)
            }
        }
        // sort the indices in order to ensure the last spannable would be added at the end
        val mutableList = indexList.toMutableList()
        // Sorting by position lets the pattern be consumed left to right, e.g. "%2$s and %1$s"
        // emits spans[1] first, then spans[0].
        mutableList.sort()
        mutableList.forEachIndexed { index, idx ->
            val indexNum = numberList[indexList.indexOf(idx)]
            val placeHolder = "%" + (indexNum + 1) + "$" + "s"
            builder.append(placeHolderPattern.substring(0, placeHolderPattern.indexOf(placeHolder)))
            // replace the holder with real data
            builder.append(spans[indexNum] ?: "")
            // update the pattern after the spannable added
            placeHolderPattern = placeHolderPattern.substring(placeHolderPattern.indexOf(placeHolder) + placeHolder.length)
            // The tail after the last placeholder is appended only here, so when no numbered
            // placeholder is found nothing at all is appended.
            if (index == mutableList.lastIndex) {
                // append the last part of string that has no spannable added
                builder.append(placeHolderPattern)
            }
        }
    } else {
        builder.append(this)
    }
    return builder
}
