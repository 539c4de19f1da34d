/*
 * Returns the entries of the current layer content, but only while its layerId matches the
 * selected layer. If the ids differ or the state holds null, it returns an empty list. state.value
 * is read on every call, so the result follows later changes to the state.
 */
package app.navigation.callbacks

import androidx.compose.runtime.State
import app.sidebar.model.SidebarEntry
import navigation.NavigationItemState
import navigation.LayerContent as NavigationState

class SelectedLayerItemsProvider(
    private val state: State<NavigationState?>,
    private val selection: NavigationItemState.Layer
) : Function0<List<SidebarEntry>> {
    override fun invoke(): List<SidebarEntry> = (if (state.value?.layerId == selection.layerId) {
        state.value?.entries
    } else {
        null
    }) ?: emptyList()
}
