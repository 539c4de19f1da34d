/*
 * Handles the wallet activity result. launch stores the handler, saves localeProvider's value to
 * shared preferences, then runs the caller's callback. onActivityResult then hands the result to
 * that handler.
 */
package app.wallet.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import com.garravio.sdk.wallet.ColorResources

class LocalePreferences(private val localeProvider: ColorResources) : ActivityResultCallback<WalletResult> {
    lateinit var launcher: ActivityResultLauncher<WalletSettingsProvider>
    var onResult: ((WalletResult) -> Unit)? = null
    /**
     * Must be set before launch, or the lateinit access throws.
     */
    lateinit var context: Context

    fun launch(launchCallback: () -> Unit, resultHandler: (WalletResult) -> Unit) {
        this.onResult = resultHandler
        val sharedPreferences: SharedPreferences = context.applicationContext
            .getSharedPreferences("garravio.spfs", Context.MODE_PRIVATE)
        // apply updates the in-memory preferences at once, before launchCallback runs.
        sharedPreferences.edit().putString("garravio.locale", localeProvider.value)
            .apply()
        launchCallback()
    }

    /** The wallet's result goes to the handler the last launch gave. */
    override fun onActivityResult(result: WalletResult) {
        onResult?.invoke(result)
    }

}
