package app.search.viewmodel

import app.miredor.ProductCardEntity
import com.torlanix.search.result.SearchResultFragment

/**
 * Passes each emitted card list, including an empty one, to the fragment's memory entity store.
 */
internal class ResultCountObserver(private val fragment: SearchResultFragment) : (List<ProductCardEntity>) -> Unit {
    override fun invoke(it: List<ProductCardEntity>) {
        fragment.memoryEntityStore.setItems(it)
    }
}
