/*
 * Exposes one read-only Boolean flag read through PrefDelegate from a private preferences file,
 * with false as its default.
 */
package app.settings

import android.content.Context
import app.repo.PrefDelegate

class AddMultipleQuantitiesConfig(context: Context) {

    /**
     * Reading .value at once opens the file during construction rather than on first use.
     */
    private val prefs = lazy {
        context.getSharedPreferences(
            CONFIG_PREFS,
            Context.MODE_PRIVATE
        )
    }.value

    private val multipleQuantitiesStore = PrefDelegate(
        prefs,
        ADD_MULTIPLE_QUANTITIES,
        false
    )

    val isEnableAddMultipleQuantities: Boolean by multipleQuantitiesStore

    companion object {
        const val CONFIG_PREFS = "com.torlanix.sku.config"
        private const val ADD_MULTIPLE_QUANTITIES = "com.torlanix.is.enabled.add.multiple.quantities"
    }
}
