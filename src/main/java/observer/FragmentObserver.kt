package observer

import androidx.fragment.app.Fragment

/**
 * An observer held by a fragment, built with that fragment (SearchResultFragment builds one).
 * The fragment only builds and keeps it; nothing is called on it.
 */
class FragmentObserver(private val fragment: Fragment)
