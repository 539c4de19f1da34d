package com.torlanix.module.infomodule.ui.list

import androidx.fragment.app.Fragment
import app.analytics.AnalyticsHolder
import app.resources.StringIds
import com.torlanix.activity.NyBaseContentFragmentActivity

/**
 * The articles, albums or videos feed's screen: takes the module scheme's info-module-list links
 * (AppNavigator.buildInfoModuleList, openInfoModuleList) and shows the info module's list fragment
 * (InfoModuleInitializer.apiBaseUrl) with the link's type and action bar title; a recommendation
 * link (AppNavigator.openInfoModuleRecommendation) shows its recommendation fragment (webBaseUrl).
 */
class InfoModuleListActivity : NyBaseContentFragmentActivity() {
    override fun createContentFragment(): Fragment =
        supportFragmentManager.fragmentFactory.instantiate(
            classLoader,
            if (intent.data?.host == getString(StringIds.scheme_infomodule_recommendation)) AnalyticsHolder.infoModule.webBaseUrl
            else AnalyticsHolder.infoModule.apiBaseUrl
        ).apply { arguments = intent.extras }
}
