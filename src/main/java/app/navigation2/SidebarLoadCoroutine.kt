/*
 * Collects the sidebar item list through PaymentPresenter on the IO dispatcher and turns each
 * non-empty list into the view model's first-layer state. When the stored selection is missing
 * from the new list, it picks a preselected item. Errors inside the flow and outside it both
 * record the exception and post a login result event. Afterwards the current first-layer
 * selection, if any, is passed to selectLayer.
 */
package app.navigation2

import android.util.Log
import app.errorhandling.ErrorHandler
import navigation.NavigationItemData.Nav as Direct
import navigation.NavigationItemState
import sidebar.SidebarItem as NavigationItemData
import sidebar.SidebarItem.NormalItem
import navigation.NavigationUiState
import app.sidebar.SidebarStatusStore
import app.util.CrashLogger
import event.ResultEvent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class SidebarLoadCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MultiLayerNavigationViewModel,
    private val forceReload: Boolean,
    private val showHidden: Boolean
) {
    suspend operator fun invoke() {
        try {
            PaymentPresenter(viewModel.repo.fetchSidebarFlow(), viewModel, forceReload, showHidden)
                .flowOn(Dispatchers.IO)
                .catch { tr: Throwable ->
                    Log.e("bff/loadSidebar", "getSidebarData error:  " + tr.message, tr)
                    CrashLogger.getInstance().recordException(tr)
                    viewModel.mutableLoginResult.value = ResultEvent(true)
                    // Emitting an empty list ends the flow normally, and the collector skips empty
                    // lists, so the state is left unchanged after a flow error.
                    emit(emptyList())
                }.collect { items: List<NavigationItemData> ->

                    if (items.isNotEmpty()) {
                        var uiState = viewModel.firstLayer.getValue() ?: NavigationUiState()
                        // Items are replaced only when they differ from the current list; the
                        // prior selectedItem is carried over by copy.
                        if (items != viewModel.firstLayer.getValue()?.items) {
                            uiState = uiState.copy(items = items)
                        }
                        val selectSidebarItem = SidebarStatusStore.sidebarData?.selectedItem
                        if (selectSidebarItem == null || !items.contains(selectSidebarItem)) {
                            val normalItems: List<NormalItem> = items.filterIsInstance<NormalItem>()

                            // The condition reads (Direct click or Layer state) and
                            // canBePreSelected. For example, with A (Layer, canBePreSelected
                            // false) and B (Direct, true), B is picked; were B false too, A would
                            // be picked as the first NormalItem.
                            val preselectItem: NormalItem? = normalItems.firstOrNull { normalItem ->
                                normalItem.clickData.let {
                                    (it is Direct || normalItem.stateData is NavigationItemState.Layer) && normalItem.canBePreSelected
                                }
                            } ?: normalItems.firstOrNull()

                            preselectItem?.let {
                                uiState = uiState.copy(selectedItem = it)
                            }
                        }
                        // setFirstLayer is skipped when neither the items nor the selection
                        // changed.
                        if (viewModel.firstLayer.value != uiState) {
                            viewModel.setFirstLayer(uiState.items, uiState.selectedItem)
                        }
                    }
                }
        } catch (ce: CancellationException) {
            throw ce
        } catch (th: Throwable) {
            if (logErrors) {
                ErrorHandler.handleError(th)
            }
            CrashLogger.getInstance().recordException(th)
            viewModel.mutableLoginResult.value = ResultEvent(true)
        } finally {
            // Runs after success, failure and cancellation alike, so the view model reselects
            // whatever item the first layer holds at that point.
            viewModel.firstLayer.value?.selectedItem?.let {
                viewModel.selectLayer(it)
            }
        }
    }

}
