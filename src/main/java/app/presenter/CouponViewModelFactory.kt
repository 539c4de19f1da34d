/*
 * Builds ViewModels from bound providers, looking up the exact class first and then falling back
 * to the first bound subtype.
 */
package app.presenter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.common.collect.ImmutableMap
import javax.inject.Provider

class CouponViewModelFactory(private val creators: ImmutableMap<Class<out ViewModel>, Provider<ViewModel>>) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator =
            creators[modelClass] ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("The requested VM not bound")
        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            // Any exception while the provider builds the model is reported with the same message
            // as a missing binding.
            throw IllegalArgumentException("The requested VM not bound")
        }
    }
}
