package app.json

import com.google.gson.Gson

/** The app's shared Gson under the name the SDK and settings code import: the one [json.GsonHolder] keeps. */
object GsonHolder {

    @JvmStatic
    val gson: Gson
        get() = json.GsonHolder.gson

    @JvmStatic
    fun toJson(src: Any?): String = gson.toJson(src)
}
