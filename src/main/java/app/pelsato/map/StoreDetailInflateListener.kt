/*
 * When the store detail ViewStub inflates, binds the inflated view as a LinearRootBinding and
 * stores it on the fragment.
 */
package app.pelsato.map

import android.view.View
import android.view.ViewStub
import app.ui.binding.LinearRootBinding
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment

class StoreDetailInflateListener(private val fragment: O2OStoreDetailFragment) : ViewStub.OnInflateListener {
    override fun onInflate(stub: ViewStub?, view: View?) {
        fragment.binding = LinearRootBinding.bind(view)
    }
}
