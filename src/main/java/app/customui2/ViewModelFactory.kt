/*
 * Gives the ViewModelProvider view models that all share the one CustomUIUseCase passed in, and
 * throws IllegalArgumentException for any other class.
 */
package app.customui2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.customui.BrandTelreMexActivityRouteSpec
import app.customui.PageDataViewModel
import app.sidebar.FrequentlyUsedViewModel

class ViewModelFactory(val useCase: CustomUIUseCase) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(FrequentlyUsedViewModel::class.java) ->
            FrequentlyUsedViewModel(useCase) as T
        modelClass.isAssignableFrom(PageDataViewModel::class.java) ->
            PageDataViewModel(useCase) as T
        modelClass.isAssignableFrom(BrandTelreMexActivityRouteSpec::class.java) ->
            BrandTelreMexActivityRouteSpec(useCase) as T
        else -> throw IllegalArgumentException("The requested VM not bound")
    }
}
