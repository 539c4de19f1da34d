package y3

import android.content.Context
import android.content.SharedPreferences

/** Opens the private preference file of a [BrivaNorType]. */
object PreferenceProvider {

    @JvmStatic
    fun getPreferences(context: Context, type: BrivaNorType): SharedPreferences =
        context.getSharedPreferences(type.fileName, Context.MODE_PRIVATE)
}
