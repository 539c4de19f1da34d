package app.ui.compose

import androidx.compose.ui.text.AnnotatedString

/**
 * Builds an [AnnotatedString] from this template, where placeholders (`%s` or `%1$s`)
 * are replaced by the supplied [AnnotatedString] arguments.
 *
 * Supported placeholder formats:
 * - `%s` — replaced sequentially by each argument.
 * - `%1$s`, `%2$s` ... — replaced by the 1-based argument index.
 *
 * Null arguments are silently replaced with an empty [AnnotatedString].
 *
 * @param spans Replacement values for each placeholder. Null items substitute an empty
 * [AnnotatedString]. Extra arguments beyond the number of placeholders are ignored.
 * @return The formatted [AnnotatedString] with all placeholders replaced.
 */
internal fun AnnotatedString.format(
    vararg spans: AnnotatedString?,
): AnnotatedString {
    // Consumed from the front as placeholders are replaced; whatever remains after the last one is
    // the tail of the template.
    var formatNonNull = this
    val annotatedStringBuilder = AnnotatedString.Builder()
    val empty = AnnotatedString("")

    when {
        // Only one form is handled per template: if "%s" is present, any "%1$s" style placeholders
        // are copied through unchanged.
        this.contains("%s") -> {
            // Simple form
            var index = 0
            while (formatNonNull.contains("%s")) {
                annotatedStringBuilder.append(
                    formatNonNull.subSequence(
                        0,
                        formatNonNull.indexOf("%s")
                    )
                )
                // Each "%s" takes the next argument in order; more "%s" than arguments throws an
                // index-out-of-bounds exception.
                annotatedStringBuilder.append(spans[index] ?: empty)
                formatNonNull = formatNonNull.subSequence(
                    formatNonNull.indexOf("%s") + 2,
                    formatNonNull.length
                )
                ++index
            }

            if (formatNonNull.isNotEmpty()) {
                annotatedStringBuilder.append(formatNonNull)
            }
        }

        // Detection relies on "%1$s" being present; a template using only "%2$s" and higher falls
        // through and is returned unchanged.
        this.contains("%1\$s") -> {
            // Complex form: with indexes.

            // First, find positions of each "%?$s".
            val indexes = mutableListOf<Int>()
            for (i in spans.indices) {
                // Only the first occurrence of each numbered placeholder is recorded, so a
                // repeated "%1$s" is replaced once and later copies stay in the tail.
                with(this.indexOf("%" + (i + 1) + "\$s")) {
                    indexes.add(this)
                }
            }

            // We will visit placeholders in the order they appear in the template.
            val sortedIndexes = mutableListOf<Int>()
            sortedIndexes.addAll(indexes.filter { it >= 0 })
            sortedIndexes.sort()

            // Then start replacing them.
            for (i in sortedIndexes.indices) {
                with(sortedIndexes[i]) {
                    // Maps a template position back to its argument. For "%2$s and %1$s", indexes
                    // is [9, 0] and sorted is [0, 9]; position 0 maps to argument 2.
                    val argIndex = indexes.indexOf(this)
                    val placeholder = "%${argIndex + 1}\$s"

                    annotatedStringBuilder.append(
                        formatNonNull.subSequence(
                            0,
                            formatNonNull.indexOf(placeholder)
                        )
                    )
                    annotatedStringBuilder.append(spans[argIndex] ?: empty)
                    formatNonNull = formatNonNull.subSequence(
                        formatNonNull.indexOf(placeholder) + placeholder.length,
                        formatNonNull.length
                    )

                    // The tail is appended only after the last placeholder; when no placeholder
                    // matched any argument, the loop never runs and the result is empty.
                    if (i == sortedIndexes.lastIndex) {
                        annotatedStringBuilder.append(formatNonNull)
                    }
                }
            }
        }
        else -> {
            // No placeholders - just append the template unchanged.
            annotatedStringBuilder.append(this)
        }
    }

    return annotatedStringBuilder.toAnnotatedString()
}

/** The formatter as the gift selector's texts call it: [template] with its placeholders replaced by [spans]. */
object SpanFormatter {
    fun format(template: AnnotatedString, vararg spans: AnnotatedString?): AnnotatedString = template.format(*spans)
}
