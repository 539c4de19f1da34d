package callback

import androidx.fragment.app.Fragment

/**
 * A callback held by a fragment, built with the fragment and the kind of callback it stands for
 * (SearchResultFragment builds kind 2). The fragment only builds and keeps it; nothing is called on it.
 */
class FragmentCallback(private val fragment: Fragment, private val kind: Int)
