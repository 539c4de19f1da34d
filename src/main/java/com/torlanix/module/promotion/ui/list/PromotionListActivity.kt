package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.modules.AnalyticsHolder
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity
import promotion.R

/**
 * Takes the module scheme's promotion-list links (AppNavigator.openPromotionList: the CMS promotion module's footer,
 * the bottom bar's discount icon) in the promotion page's layout (its toolbar, content frame and bottom bar); the frame
 * holds the promotion module's list screen, the fragment its route value names (PromotionRouteProvider.value,
 * PromotionListFragment), given the link's extras.
 */
class PromotionListActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.promote_activity)
        setSupportActionBar(findViewById<Toolbar>(ViewIds.toolbar))
        if (savedInstanceState == null) {
            val list = Fragment.instantiate(this, AnalyticsHolder.promotionModuleRouter().value, intent.extras)
            supportFragmentManager.beginTransaction().replace(ViewIds.content_frame, list).commit()
        }
    }
}
