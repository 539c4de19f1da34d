/*
 * Serializes any object to a JSON string with a new default Gson instance.
 */
package web.session

import com.google.gson.Gson

fun toJson2(src: Any): String {
    return Gson().toJson(src)
}
