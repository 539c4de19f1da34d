package app.customui

import app.errorhandling.ErrorHandler

import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType

class PageDataLambda(
    private val logErrors: Boolean,
    private val viewModel: PageDataViewModel,
) {

    // Loads the home footer page data; failures are only reported when logErrors is set.
    suspend fun load() {
        try {
            val result = viewModel.useCase.getConfigByPage(CustomUIScreenType.Home, CustomUIPageType.Footer)
            viewModel.pageData.value = result
        } catch (e: Throwable) {
            // Every Throwable is caught, including cancellation, so a failed load leaves pageData
            // at its previous value.
            if (logErrors) ErrorHandler.handleError(e)
        }
    }

}
