package address

import com.torlanix.ixrorix.IxroRixListFragment

/**
 * Decompiler-merged callback (the staff boards' list, ClickListenerAlt): run when the brand panel has
 * closed before the height panel opens, it has the list apply that panel's choice.
 */
class AddressStorage(private val fragment: IxroRixListFragment) : () -> Unit {
    override fun invoke() = fragment.onFilterPanelHidden()
}
