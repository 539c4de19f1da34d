/*
 * Handles a dialog button press for one of two fragments, chosen by kind. The fragment is cast to
 * the type that kind expects, so a mismatched pair throws ClassCastException on click.
 */
package app.pelsato.map

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import com.torlanix.settings.referee.LocationRefereeListFragment

// kind 0: the store detail screen closes its activity; any other kind refreshes the referee list adapter.
class FragmentDialogClickListener(val fragment: Fragment, val kind:Int) : DialogInterface.OnClickListener {
    /**
     * The button index i is never read; only kind decides what happens.
     */
    override fun onClick(di: DialogInterface, i: Int) {
        when(kind) {
            0 -> {
                fragment as O2OStoreDetailFragment
                fragment.activity?.finish()
            }
            else -> {
                fragment as LocationRefereeListFragment
                // The dialog is dismissed before the adapter takes the fragment's current
                // selection and redraws the list.
                di.dismiss()
                fragment.mAdapter.let {
                    it.selection = fragment.currentSelection
                    it.notifyDataSetChanged()
                }
            }
        }
    }
}
