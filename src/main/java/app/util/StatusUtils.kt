/*
 * Status-bar and price helpers. Both postStatus forms assign the LiveData value directly, so
 * callers must be on the main thread.
 */
package app.util

import androidx.lifecycle.MutableLiveData
import app.wallet.ui.WalletStatusBarTheme

fun MutableLiveData<WalletStatusBarTheme>.postStatus(color: Int, isLight: Boolean) {
    value = WalletStatusBarTheme(color, isLight)
}

/**
 * Rounds to one decimal in the default locale; e.g. 12.345 gives "12.3".
 */
fun formatPrice(price: Double): String {
    return "%.1f".format(price)
}

/** The wallet screens' status-bar colour call (StatusUtils.postStatus(color, isLight, navigation)). */
object StatusUtils {
    fun postStatus(color: Int, isLight: Boolean, statusHost: MutableLiveData<WalletStatusBarTheme>) =
        statusHost.postStatus(color, isLight)
}
