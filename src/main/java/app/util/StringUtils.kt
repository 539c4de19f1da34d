/*
 * Standalone string helpers with no shared state, covering HTML list conversion both ways,
 * placeholder offset lookup, null, blank and pattern checks, ratio parsing and https prefixing.
 */
package app.util

import android.text.Html
import android.text.Spanned
import android.util.Patterns
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import java.util.Locale
import java.util.regex.Pattern

fun toHtmlList(list: List<String>): Spanned {
    var html = ""
    for (i in list.indices) {
        // Each item becomes a character entity, two spaces, the text and a line break, so two
        // items give two separate lines.
        html += "&#8226;" + "  " + list[i] + "<br/>"
    }
    return Html.fromHtml(html)
}

// Start offset of each %n$s placeholder once the preceding placeholders are replaced by the inputs
fun String.findPlaceholderOffsets(vararg input: String): ArrayList<Int> {
    val pattern = "%\\d+\\\$s".toRegex()
    val sequence = pattern.findAll(this)
    val offsets = sequence.toList()
    // Throws when the string has no placeholder or when the placeholder count differs from the
    // input count.
    require(offsets.isNotEmpty()) { "cannot find any %n\$s" }
    require(offsets.count() == input.size) { "input count not match" }
    var diff = 0
    return offsets.map {
        val regex = "\\d+".toRegex()
        // The placeholder's number picks the input, counting from 1, so %2$s always uses the
        // second input wherever it sits.
        val number = regex.find(it.value)?.value?.toInt() ?: throw IllegalArgumentException()
        val result = it.range.first + diff
        // Example: "Hi %1$s and %2$s" with "Bob" and "Al" gives 3, then diff becomes -1, so the
        // second offset is 12 - 1 = 11, where "Al" starts in "Hi Bob and Al".
        diff += input[number - 1].length - it.value.count()
        result
    } as ArrayList<Int>
}

fun String?.nullOrBlankToEmpty(): String {
    return if (this == null || this.isBlank()) {
        ""
    } else {
        this
    }
}

fun String?.matchesCodePattern(): Boolean {
    // A slash then exactly seven digits, uppercase letters, dots, plus or minus signs; "/AB12+3C"
    // matches, null gives false.
    return this?.matches("^/[0-9A-Z.+-]{7}$".toRegex()) ?: false
}

fun String?.isNullOrBlank(): Boolean {
    return this == null || this.isBlank()
}

fun CharSequence?.isValidEmail(): Boolean =
    !isNullOrEmpty() && (Patterns.EMAIL_ADDRESS.matcher(this).matches())

fun String.matchesRegex(regex: String): Boolean {
    val pattern = Pattern.compile(regex)
    val matcher = pattern.matcher(this)
    return matcher.matches()
}

fun htmlListToList(htmlString: String): List<String> {
    var string = htmlString.replace("<ul>", "")
    string = string.replace("</ul>", "")
    string = string.replace("<li>", "")
    // Example: "<ul><li>a</li><li>b</li></ul>" becomes "a</li>b</li>", splits to a, b and a
    // trailing empty piece, and the trailing blanks are dropped.
    return string.split("</li>").dropLastWhile { it.isBlank() }
}

fun String.parseProductCardEdge(): CmsProductCardEdge {
    try {
        // "4:3" gives 3 / 4 = 0.75; a zero part, a part count other than two, or a non-number
        // falls back to 1.0.
        val data = this.split(":").map { it.toDouble() }
        if (data.any { it == 0.0 }) { // 權重為 0 時應直接回傳，不能 return 0
            return CmsProductCardEdge(1.0)
        }
        return if (data.count() == 2) {
            CmsProductCardEdge(data[1] / data[0])
        } else CmsProductCardEdge(1.0)
    } catch (e: Exception) {
        return CmsProductCardEdge(1.0)
    }
}

fun String.toLowerCaseDefault(): String {
    return lowercase(Locale.getDefault())
}

fun String.removeLeadingDigits(): String {
    val regex = Pattern.compile("^[0-9]+")
    // Only digits at the very start are removed: "123abc4" becomes "abc4".
    return regex.matcher(this).replaceAll("")
}

fun String.ensureHttps(): String {
    return when {
        this.startsWith("https:") -> this
        this.startsWith("http://") -> this
        this.isBlank() -> ""
        else -> "https:$this"
    }
}
