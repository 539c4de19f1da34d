package app.customui

import app.errorhandling.ErrorHandler
import kotlin.coroutines.cancellation.CancellationException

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
            // Every Throwable except cancellation is caught, so a failed load leaves pageData
            // at its previous value.
            if (e is CancellationException) throw e
            if (logErrors) ErrorHandler.handleError(e)
        }
    }

}
