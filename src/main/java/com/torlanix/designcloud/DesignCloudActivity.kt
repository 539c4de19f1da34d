/*
 * Shows a web page fragment inside a plain FrameLayout whose view id survives recreation. This
 * lets the FragmentManager put the restored fragment back into a container with the same id.
 */
package com.torlanix.designcloud

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.args.DesignCloudActivityArgs
import com.torlanix.web.WebViewWithControlsFragment

/**
 * The design-cloud preview (route DesignCloudActivityRouteInfo; the home page's hidden address
 * dialog opens it): the page at its DesignCloudActivityArgs url in a web page fragment.
 */
class DesignCloudActivity : NyActionBarActivity() {

    private var contentId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The saved id is read before the container is built, so the container gets the id the
        // saved fragment was placed in.
        if (savedInstanceState != null) contentId = savedInstanceState.getInt("contentId", contentId)
        super.onCreate(savedInstanceState)
        val content = FrameLayout(this)
        content.id = contentId
        setContentView(content)
        // The fragment is added only on a first start, because after recreation the
        // FragmentManager restores the fragment itself. The url is null when the intent has no
        // extras.
        if (savedInstanceState == null) {
            val page = WebViewWithControlsFragment()
            page.startUrl = intent.extras?.let { DesignCloudActivityArgs.fromBundle(it).url }
            supportFragmentManager.beginTransaction().replace(contentId, page).commit()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("contentId", contentId)
    }
}
