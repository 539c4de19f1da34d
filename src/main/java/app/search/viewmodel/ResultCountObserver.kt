package app.search.viewmodel

import app.miredor.ProductCardEntity
import com.torlanix.search.result.SearchResultFragment

/**
 * Passes each emitted id list (the member's collected sale pages), including an empty one, to the fragment's
 * memory entity store.
 */
internal class ResultCountObserver(private val fragment: SearchResultFragment) : (List<String>) -> Unit {
    override fun invoke(it: List<String>) {
        fragment.entityStore.setItems(it)
    }
}
