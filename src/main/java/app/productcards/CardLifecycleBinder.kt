/*
 * A contract that binds an item id to view model and lifecycle owners, paired with unbind.
 */
package app.productcards

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface CardLifecycleBinder {
    fun bind(viewModelStoreOwner: ViewModelStoreOwner, lifecycleOwner: LifecycleOwner, itemId: Int)
    fun unbind()
}
