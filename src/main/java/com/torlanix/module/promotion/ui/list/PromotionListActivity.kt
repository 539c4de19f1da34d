package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.modules.AnalyticsHolder
import app.resource.ViewIds
import com.torlanix.activity.NyActionBarActivity

/**
 * Takes the module scheme's promotion-list links (AppNavigator.openPromotionList: the CMS promotion module's footer,
 * the bottom bar's discount icon): a toolbar over the content frame, which holds the promotion module's list screen,
 * the fragment its route value names (PromotionRouteProvider.value, PromotionListFragment), given the link's extras.
 */
class PromotionListActivity : NyActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val toolbar = Toolbar(this).apply { id = ViewIds.toolbar }
        val content = FrameLayout(this).apply { id = ViewIds.content_frame }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(toolbar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        })
        setSupportActionBar(toolbar)
        if (savedInstanceState == null) {
            val list = Fragment.instantiate(this, AnalyticsHolder.promotionModuleRouter().value, intent.extras)
            supportFragmentManager.beginTransaction().replace(ViewIds.content_frame, list).commit()
        }
    }
}
