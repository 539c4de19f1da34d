package app.livedata

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * Resolves the [ViewModel] of the first child fragment of [host] that matches [childFragmentFilter],
 * or null when no child fragment matches.
 */
class FragmentViewModelDelegate<T : ViewModel>(
    private val viewModelClass: KClass<T>,
    private val host: Fragment,
    private val childFragmentFilter: (Fragment) -> Boolean
) : ReadOnlyProperty<Any?, T?> {
    /**
     * Looked up on every read, so the result follows the child fragments present at that moment;
     * nothing is cached between reads.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        // The ViewModel is scoped to the matched child fragment, not to the host.
        return host.childFragmentManager.fragments
            .find(childFragmentFilter)
            ?.let { ViewModelProvider(it).get(viewModelClass.java) }
    }
}
