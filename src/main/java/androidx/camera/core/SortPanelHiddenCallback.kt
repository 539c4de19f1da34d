package androidx.camera.core

import com.torlanix.ixrorix.IxroRixListFragment

/**
 * Decompiler-merged callback (the staff boards' list): run when the second filter panel has closed,
 * it has the list apply that panel's choice.
 */
class SortPanelHiddenCallback(private val fragment: IxroRixListFragment) : () -> Unit {
    override fun invoke() = fragment.onSortPanelHidden()
}
