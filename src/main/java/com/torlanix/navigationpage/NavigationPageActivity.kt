package com.torlanix.navigationpage

import android.os.Bundle
import android.widget.FrameLayout
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/**
 * The sidebar page (job 6; route "com.torlanix.base.router.args.NavigationPageActivity"): shows
 * MultiLayerNavigationFragment, which puts its own toolbar up as this activity's action bar
 * (setSupportActionBar / setActionBarWithCustomViewMatchParent). The older single-list sidebar
 * (NavigationPageFragment) is absent from the tree, so this page shows the multi-layer one.
 */
class NavigationPageActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = ViewIds.content_frame })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.content_frame, MultiLayerNavigationFragment())
                .commit()
        }
    }
}
