/*
 * Creates ViewModels from a map of injected providers keyed by ViewModel class.
 */
package app.coupon.offline

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Provider

class CouponOfflineUseViewModelFactory(
    val creators: ImmutableMap<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries the exact class first, then the first bound class that is a subtype of the
        // requested one, in the map's iteration order.
        val entry = creators[modelClass] ?: creators.entries.firstOrNull {
            modelClass.isAssignableFrom(it.key)
        }?.value ?: throw IllegalArgumentException("The requested VM not bound")

        // Any provider exception becomes IllegalArgumentException, and the original cause is
        // dropped.
        try {
            return entry.get() as T
        } catch (ex: Exception) {
            throw IllegalArgumentException("The requested VM not bound")
        }
    }
}
