package com.torlanix.module.infomodule.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.infomodule.resources.LayoutIds
import app.infomodule.resources.ViewIds
import app.infomodule2.InfoModuleRecommend
import app.login.di.ColorResources
import app.login.di.PresenterProvider
import app.navigator.AppNavigator
import app.recommendation.RecommendationAdapter2
import com.torlanix.base.views.appcompat.ActionBarFragment
import infomodule.recommend.InfoModuleRecommendRepo
import infomodule.recommend.RecommendView
import javax.inject.Provider
import resources.StringResources

/**
 * The shop's recommended contents (the editor picks; InfoModuleInitializer.webBaseUrl): the main page's info module tab
 * (MainTabPagerAdapter) and the page of the module scheme's recommendation links (AppNavigator.openInfoModuleRecommendation:
 * the home's blog "more", LayoutClickHandler), which InfoModuleListActivity hosts. As the RecommendView of its presenter
 * (PresenterProvider, ColorResources' module) it lists them as RecommendationAdapter2 rows, or shows the empty image; a
 * row opens that content's page (AppNavigator.openInfoModuleDetail).
 */
class InfoModuleRecommendFragment : ActionBarFragment(), RecommendView {

    private val presenter = PresenterProvider(ColorResources(), Provider { InfoModuleRecommendRepo() }).get()

    val adapter = RecommendationAdapter2()

    private lateinit var rootView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.view = this
        adapter.listener = RecommendationAdapter2.OnItemClickListener {
            AppNavigator.openInfoModuleDetail(it.id, it.type, getString(StringResources.sidebar_recommendation)).navigate(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(LayoutIds.infomodule_recommandation_layout, container, false)
        rootView.findViewById<RecyclerView>(ViewIds.infomodule_recommandation_recyclerview).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // loaded once: a list back from the back stack keeps its rows
        if (adapter.items.isEmpty()) {
            presenter.fetchListData(false)
        }
        return rootView
    }

    override fun showList(list: List<InfoModuleRecommend>) {
        adapter.items = list.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun showEmpty() {
        rootView.findViewById<ImageView>(ViewIds.infomodule_recommandation_empty_img).visibility = View.VISIBLE
    }

    /** The page has no pull to refresh (its layout holds the list and the empty image): nothing forces a refresh. */
    override fun hideLoading() = Unit

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }
}
