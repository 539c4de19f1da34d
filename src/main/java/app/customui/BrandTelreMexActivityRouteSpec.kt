package app.customui

import androidx.lifecycle.ViewModel
import app.customui2.CustomUIUseCase

/**
 * The view model ViewModelFactory builds beside PageDataViewModel and FrequentlyUsedViewModel: it
 * holds the custom UI use case for its page.
 */
class BrandTelreMexActivityRouteSpec(val useCase: CustomUIUseCase) : ViewModel()
