package com.google.android.exoplayer2.video

import com.torlanix.ixrorix.IxroRixListFragment

/**
 * Decompiler-merged callback (the staff boards' list): run when a filter panel has closed, it has
 * the list apply that panel's choice.
 */
class FilterPanelHiddenCallback(private val fragment: IxroRixListFragment) : () -> Unit {
    override fun invoke() = fragment.onFilterPanelHidden()
}
