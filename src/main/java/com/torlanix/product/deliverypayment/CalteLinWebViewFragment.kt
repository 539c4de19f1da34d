/*
 * Shows a web page in a controls-enabled web view, with the URL and a hasControls flag taken from
 * navigation args; the flag sets bottom-nav visibility on create and enables the host activity's
 * controls when the menu is built.
 */
package com.torlanix.product.deliverypayment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.CalteLinWebFragmentArgs
import com.torlanix.web.WebViewContentActivity
import com.torlanix.web.WebViewWithControlsFragment
import fragmentargs.ArgsLazy
import app.resource.BottomNavigationHelper

@StabilityInferred(parameters = 0)
class CalteLinWebViewFragment : WebViewWithControlsFragment() {
    // Navigation args are read lazily from the fragment's arguments bundle
    val fragmentArgs: ArgsLazy<CalteLinWebFragmentArgs> = ArgsLazy(CalteLinWebFragmentArgs::class) { arguments }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so visibility follows hasControls ahead of the base
        // fragment's own creation.
        BottomNavigationHelper.updateBottomNavVisibility(
            requireActivity(),
            this.fragmentArgs.value.hasControls,
        )
        super.onCreate(savedInstanceState)
        url = this.fragmentArgs.value.url
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Controls are only enabled when the args ask for them and the host is a
        // WebViewContentActivity; otherwise nothing happens.
        if (fragmentArgs.value.hasControls && activity is WebViewContentActivity) {
            (activity as WebViewContentActivity).updateControls(true, true)
        }
    }
}
