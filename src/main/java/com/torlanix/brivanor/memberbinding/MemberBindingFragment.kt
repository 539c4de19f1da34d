package com.torlanix.brivanor.memberbinding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.torlanix.base.views.appcompat.ActionBarFragment

/**
 * The member binding page (the profile's bind button): its pieces in app/memberbinding are not in
 * the build, so it shows what its arguments carry, one "key: value" a line.
 */
class MemberBindingFragment : ActionBarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = arguments
        return TextView(inflater.context).apply {
            text = args?.keySet()?.sorted()?.joinToString("\n") { "$it: ${args.get(it)}" }.orEmpty()
        }
    }
}
