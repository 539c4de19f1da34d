/*
 * Keeps, through one shared instance, the cart's preview-page switch via PrefDelegate and the
 * current preview type as a raw string in a private preferences file.
 */
package app.cookie

import android.content.Context
import app.repo.PrefDelegate

class ShoppingCartPreviewPrefs(context: Context) {

    companion object {

        private var instance: ShoppingCartPreviewPrefs? = null

        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: ShoppingCartPreviewPrefs(context).also { instance = it }
        }
    }

    private val prefs = lazy { context.getSharedPreferences("com.torlanix.shoppingcart", Context.MODE_PRIVATE) }

    var isPreviewPageEnable: Boolean by PrefDelegate(prefs.value, "com.torlanix.shareprefs.shopping.cart.is.preview.page.enable", false)

    fun setCurrentPreviewType(previewType: String?) {
        // commit() writes synchronously. Per Android, putting null removes the key, so a later
        // getCurrentPreviewType returns its null default.
        prefs.value.edit().putString("com.torlanix.shareprefs.shopping.cart.current.preview.type", previewType).commit()
    }

    fun getCurrentPreviewType() = prefs.value.getString("com.torlanix.shareprefs.shopping.cart.current.preview.type", null)
}
