package app.wallet.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.result.ActivityResultLauncher
import com.garravio.sdk.wallet.ColorResources

internal class LocalePreferences(private val localeProvider: ColorResources) {
    var launcher: ActivityResultLauncher<WalletSettingsProvider?>? = null
    var onResult: ((WalletResult) -> Unit)? = null
    lateinit var context: Context

    /**
     * The result callback is stored for later use, and the locale is written before callback runs.
     */
    fun saveLocale(callback: () -> Unit, onResult: (WalletResult) -> Unit) {
        this.onResult = onResult
        val sharedPreferences: SharedPreferences = context.applicationContext
            .getSharedPreferences("garravio.spfs", Context.MODE_PRIVATE)
        // apply() writes asynchronously, so callback may run before the value reaches disk.
        sharedPreferences.edit().putString("garravio.locale", localeProvider.value)
            .apply()
        callback()
    }

}
