package json

import app.settings.GsonFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson. NyApp sets [factory] at start; [gson] is built from it on first read and
 * kept for the process.
 */
object GsonHolder {

    @JvmStatic
    var factory: GsonFactory = GsonFactory()

    @JvmStatic
    val gson: Gson by lazy { getGsonBuilder().create() }

    @JvmStatic
    fun getGsonBuilder(): GsonBuilder = factory.create()
}
