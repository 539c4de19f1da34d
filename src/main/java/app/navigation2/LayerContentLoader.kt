/*
 * Loads the custom list for one sidebar layer, taking the shared cache before the repository, and
 * publishes it with the layer id to profileState.
 */
package app.navigation2

import app.errorhandling.ErrorHandler
import app.sidebar.SidebarStatusStore
import navigation.LayerContent
import navigation.NavigationItemState

class LayerContentLoader(
    private val reportErrors: Boolean,
    private val viewModel: MultiLayerContentViewModel,
    private val layer: NavigationItemState
) {
    suspend fun load() {
        try {
            // Any state other than Layer throws here and lands in the catch, so nothing is
            // published.
            val item = layer as NavigationItemState.Layer
            val liveData = viewModel.profileState
            val repo = viewModel.repo
            val layerId = item.layerId
            val cache = SidebarStatusStore.customListCache[layerId.toString()]
            // The cache is keyed by the id as text, and a null fetch result becomes an empty list.
            val list = cache ?: repo.fetchCategoryCustomList(item.layerId).orEmpty()
            liveData.value = LayerContent(layerId, list)
        } catch (e: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
