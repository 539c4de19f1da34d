/*
 * Contract for holders whose content is paused and resumed and that take a view-model store owner
 * and a lifecycle owner.
 */
package app.product.viewholder

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner

interface LifecycleHolder {
    fun pause()
    fun resume()
    fun setViewModelStoreOwner(viewModelStoreOwner: ViewModelStoreOwner?)
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?)
}
