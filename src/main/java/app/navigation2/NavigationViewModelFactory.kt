/*
 * Creates the three navigation view models from one shared set of dependencies. Each view model
 * therefore gets its repository, coupon store and preference stores through this factory instead
 * of building them itself.
 */
package app.navigation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.cookie.RetailStorePrefs
import app.cookie.SharedPreferencesWrapper
import app.coupon4.ECouponStore
import app.sidebar.SidebarRepo

/**
 * Navigation部分的ViewModel Factory
 */
class NavigationViewModelFactory constructor(
    private val repository: SidebarRepo,
    private val promotionSpHelper: ECouponStore,
    private val preferences: SharedPreferencesWrapper,
    private val pxPreferences: RetailStorePrefs,
    private val multiLayerListGenerator: SidebarMenuBuilder
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            when {
                // Branches are tried in order, and isAssignableFrom also accepts supertypes. A
                // request for a common base such as ViewModel itself is therefore answered by the
                // first branch, and any unlisted class throws.
                modelClass.isAssignableFrom(NavigationPageViewModel::class.java) ->
                    NavigationPageViewModel(repository, promotionSpHelper, preferences, pxPreferences)

                modelClass.isAssignableFrom(MultiLayerNavigationViewModel::class.java) ->
                    MultiLayerNavigationViewModel(repository, pxPreferences, multiLayerListGenerator)

                modelClass.isAssignableFrom(MultiLayerContentViewModel::class.java) ->
                    MultiLayerContentViewModel(repository)

                else -> throw IllegalArgumentException("Unknown ViewModel class")
            } as T

}
