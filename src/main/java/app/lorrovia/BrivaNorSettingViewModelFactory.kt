/*
 * Builds the member settings view model for a ViewModelProvider by wrapping the app context from
 * the global container and the optional repository in a CartPageState.
 */
package app.lorrovia

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import container.AppContainer
import app.route.RegisterMustFillPageInfo

@StabilityInferred(parameters = 0)
class BrivaNorSettingViewModelFactory(private val repository: RegisterMustFillPageInfo?) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts only BrivaNorSettingViewModel or a supertype of it. Anything else throws
        // IllegalArgumentException naming the class.
        require(modelClass.isAssignableFrom(BrivaNorSettingViewModel::class.java)) {
            "Unknown ViewModel class: ${modelClass.name}"
        }

        val context = AppContainer.getInstance().appEnvironment.getAppContext()

        // The cast holds because the require above ensures T is BrivaNorSettingViewModel or one of
        // its supertypes.
        @Suppress("UNCHECKED_CAST")
        return BrivaNorSettingViewModel(
            CartPageState(context, repository)
        ) as T
    }
}
