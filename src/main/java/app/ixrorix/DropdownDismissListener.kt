/*
 * Collapses only the height filter dropdown when a dropdown layout reports dismissal; the category
 * and brand layouts are left as they are.
 */
package app.ixrorix

import com.torlanix.ixrorix.IxroRixListFragment
import com.torlanix.ixrorix.order.DropdownLayout

class DropdownDismissListener(private val targetFragment: IxroRixListFragment) :
    DropdownLayout.DismissListener {

    override fun onDismiss() {
        targetFragment.heightFilterLayout.collapse(null)
    }
}
