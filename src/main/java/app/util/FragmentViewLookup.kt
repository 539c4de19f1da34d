/*
 * Returns a fragment's child view by id on every call, looking it up again each time.
 */
package app.util

import android.view.View
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment

internal class FragmentViewLookup<T : View>(private val fragment: Fragment, @param:IdRes @field:IdRes private val viewId: Int) : Function0<T> {
    override fun invoke(): T {
        // requireView throws when the fragment has no view, and the !! operator throws when the id
        // is absent.
        return fragment.requireView().findViewById<T>(viewId)!!
    }
}
