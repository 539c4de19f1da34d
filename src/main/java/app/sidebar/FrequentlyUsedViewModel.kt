/*
 * Loads the sidebar's frequently-used custom UI page through the use case and publishes it as
 * read-only LiveData. Each getPageData call launches on viewModelScope, so the work is cancelled
 * when the view model is cleared. A successful result replaces the current value, while a failure
 * leaves the previous value in place.
 */
package app.sidebar

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.customui2.CustomUIUseCase
import app.errorhandling.ErrorHandler
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class FrequentlyUsedViewModel(
    val useCase: CustomUIUseCase
) : ViewModel() {

    private val pageData = MutableLiveData<CustomUIPageDataWrapper>()

    val publicPageData: LiveData<CustomUIPageDataWrapper>
        get() = pageData

    /**
     * When reportErrors is false, every failure is dropped without reaching ErrorHandler.
     */
    fun getPageData(reportErrors: Boolean) {
        viewModelScope.launch {
            runCatching {
                // Assigning value directly needs the main thread, which viewModelScope's default
                // dispatcher provides.
                pageData.value = useCase.getConfigByPage(
                    CustomUIScreenType.SideBar,
                    CustomUIPageType.FrequentlyUsed
                )
            }.onFailure {
                // Cancellation also lands in onFailure through runCatching, but it is not reported
                // as an error.
                if (reportErrors && it !is CancellationException) {
                    ErrorHandler.handleError(it)
                }
            }
        }
    }
}
