package app.preference

import android.content.Context
import android.content.SharedPreferences

/**
 * Opens a member-zone preference store by its type; the file is named after the type
 * ("com.torlanix.preference.BrivaNor").
 */
object PreferenceProvider {
    @JvmStatic
    fun getPreferences(context: Context, type: BrivaNorType): SharedPreferences =
        context.getSharedPreferences("com.torlanix.preference." + type.name, Context.MODE_PRIVATE)
}
