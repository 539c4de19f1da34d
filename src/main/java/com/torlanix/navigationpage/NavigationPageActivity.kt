package com.torlanix.navigationpage

import android.os.Bundle
import android.widget.FrameLayout
import app.resource.ViewIds
import app.settings.AppConfig
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment

/**
 * The sidebar page (route "com.torlanix.base.router.args.NavigationPageActivity"): the new
 * sidebar (AppConfig.isNewSidebarEnabled) is MultiLayerNavigationFragment, which puts its own toolbar
 * up as this activity's action bar (setSupportActionBar / setActionBarWithCustomViewMatchParent);
 * otherwise the single-list NavigationPageFragment.
 */
class NavigationPageActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = ViewIds.content_frame })
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    ViewIds.content_frame,
                    if (AppConfig.isNewSidebarEnabled()) MultiLayerNavigationFragment() else NavigationPageFragment(),
                )
                .commit()
        }
    }
}
