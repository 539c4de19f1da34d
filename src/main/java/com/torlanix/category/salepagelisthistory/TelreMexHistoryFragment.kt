package com.torlanix.category.salepagelisthistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.resource.LayoutIds

/**
 * The trace list's browsing-history tab (TraceListTabFragment passes listMode History): the tree
 * keeps no record of viewed sale pages and has no service call for one, so the tab shows the
 * empty-history texts of salepage_list_history.
 */
class TelreMexHistoryFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutIds.salepage_list_history, container, false)
}
