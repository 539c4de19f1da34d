/*
 * Builds WelcomePageViewModel for ViewModelProvider, constructing its repo, custom UI use case and
 * currency rate manager from the one context it is given.
 */
package welcomepage2

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.currency.CurrencyRateManager
import app.customui2.CustomUIRepository
import app.customui2.CustomUIUseCase

class WelcomePageViewModelFactory constructor(
        private val context: Context
) : ViewModelProvider.Factory {

    /**
     * The cast is unchecked, but the isAssignableFrom test below guarantees that T can hold a
     * WelcomePageViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches any supertype such as ViewModel itself. Every other class falls
        // through to the IllegalArgumentException.
        if (modelClass.isAssignableFrom(WelcomePageViewModel::class.java)) {
            return WelcomePageViewModel(
                    WelcomePageRepoV2(context),
                    CustomUIUseCase(CustomUIRepository(context)),
                    CurrencyRateManager(context)
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
