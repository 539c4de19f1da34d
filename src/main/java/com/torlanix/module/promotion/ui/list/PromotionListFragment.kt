package com.torlanix.module.promotion.ui.list

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.api.continuation.WebApiClient
import app.errorhandling.ErrorHandler
import app.settings.AppConfig
import kotlinx.coroutines.launch

/**
 * The shop's promotion list (the promotion module's route value, PromotionRouteProvider.value; the CMS footer's and
 * the bottom bar's scheme_promotion_list link): one tab per tab setting of getPromotionTabList, each tab listing the
 * promotions of its type (a tab without a type lists every kind, as "All").
 */
class PromotionListFragment : PromoteTabPagerFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        progressBar.visibility = View.VISIBLE
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val tabs = WebApiClient.getPromotionTabList(AppConfig.getShopId()).data?.tabList.orEmpty()
                tabs.forEach { addTabItem(it.title.orEmpty(), it.type?.name ?: ALL) }
                pagerAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                ErrorHandler.handleError(e)
            } finally {
                progressBar.visibility = View.GONE
            }
        }
    }

    companion object {
        /** The promotion type of a tab that lists every kind. */
        const val ALL = "All"
    }
}
