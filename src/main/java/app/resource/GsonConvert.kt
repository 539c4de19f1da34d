package app.resource

import com.google.gson.Gson

// Generic helper to parse a value from one Gson-parseable object to another via JSON
fun convertViaJson(gson: Gson, fromData: Any?, targetClass: Class<*>, label: String): Any {
    val json = gson.toJson(fromData)
    // A JSON null (for example from a null source) parses to null and is turned into an exception
    // naming the label.
    return gson.fromJson(json, targetClass) ?: throw NullPointerException("$label must not be null")
}
/**
 * Appends the number and the three strings in order with no separators.
 */
fun appendFields(sb: StringBuilder, number: Int, first: String, second: String, third: String) {
    sb.append(number); sb.append(first); sb.append(second); sb.append(third)
}
