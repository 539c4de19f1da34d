package com.torlanix.settings.referee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The referring-employee list: the tree holds neither its model nor its call, so it shows what its
 * arguments carry, one "key: value" a line.
 */
class RefereeEmployeeListFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        return TextView(inflater.context).apply {
            text = args?.keySet()?.sorted()?.joinToString("\n") { "$it: ${args.get(it)}" }.orEmpty()
        }
    }
}
