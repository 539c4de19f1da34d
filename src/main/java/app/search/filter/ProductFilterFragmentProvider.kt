/*
 * Factory that creates a new ProductFilterFragment, passing null, on every invocation.
 */
package app.search.filter

import androidx.fragment.app.Fragment
import com.torlanix.productfilter.ProductFilterFragment

object ProductFilterFragmentProvider : () -> Fragment {
    override fun invoke(): Fragment {
        return ProductFilterFragment(null)
    }
}
