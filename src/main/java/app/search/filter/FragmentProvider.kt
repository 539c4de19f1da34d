/*
 * Pairs a display name with a factory lambda that creates a fragment.
 */
package app.search.filter

import androidx.fragment.app.Fragment

data class FragmentProvider(
    val name: String,
    val provider: () -> Fragment
)
