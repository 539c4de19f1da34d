/*
 * Builds a javascript: string that calls a named page function with the payload's JSON as one
 * single-quoted string argument. The call is wrapped in try/catch, so a missing function or an
 * error thrown in the page is swallowed.
 */
package webtask

import web.session.toJson2

object ScriptBuilder {
    /**
     * Given methodName "triggerWeb" and JSON {"a":"it's"}, the result is javascript:try {
     * triggerWeb('{"a":"it\'s"}') } catch (e) {}. methodName is inserted unescaped, so it must
     * already be a valid JavaScript expression.
     */
    fun buildScript(payload: Any, methodName: String): String {
        val sb = StringBuilder()
        sb.append("(")
        val jsonStr = toJson2(payload)
        val data = "'${escapeForSingleQuotedLiteral(jsonStr)}'"
        sb.append(data)
        sb.append(")")

        return "javascript:try { $methodName${sb.toString()} } catch (e) {}"
    }

    /**
     * Escapes every character that would end or break a single-quoted JavaScript literal. That
     * covers the backslash, the quote, CR, LF, and U+2028/U+2029, which older engines treat as
     * line terminators. Characters are handled one at a time, so a backslash added as an escape is
     * never escaped again.
     */
    private fun escapeForSingleQuotedLiteral(value: String): String {
        val out = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> out.append("\\\\")
                '\'' -> out.append("\\'")
                '\n' -> out.append("\\n")
                '\r' -> out.append("\\r")
                '\u2028' -> out.append("\\u2028")
                '\u2029' -> out.append("\\u2029")
                else -> out.append(c)
            }
        }
        return out.toString()
    }
}
