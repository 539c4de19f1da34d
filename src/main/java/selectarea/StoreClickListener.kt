/*
 * Handles a tap on a store row by posting a map event with the adapter's stores.
 */
package selectarea

import android.view.View

class StoreClickListener(
    private val adapter: RetailStoreAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // 只有被點擊的門市標記為選取
        val wrappers = adapter.stores.map { store -> store.copy(isSelected = false) }.toMutableList()
        wrappers[position].isSelected = true
        adapter.viewModel.mapEvent.value.postValue(GoToRetailStoreMapEvent(wrappers))
    }
}
