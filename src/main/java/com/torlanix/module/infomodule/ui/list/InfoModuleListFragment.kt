package com.torlanix.module.infomodule.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.errorhandling.ErrorHandler
import app.infomodule.resources.LayoutIds
import app.infomodule.resources.ViewIds
import app.infomodule2.InfoModuleRecommend
import app.navigator.AppNavigator
import app.recommendation.RecommendationAdapter2
import com.torlanix.base.views.appcompat.ActionBarFragment
import infomodule.list.CartPageView
import infomodule.list.InfoModuleListPresenter
import infomodule.list.InfoModuleListRepo

/**
 * The shop's articles, albums or videos (the info module's list, InfoModuleInitializer.apiBaseUrl): the type and
 * action bar title its link carries (AppNavigator.buildInfoModuleList), its first page loaded by
 * InfoModuleListPresenter and listed as RecommendationAdapter2 rows, or the empty image when nothing is posted yet.
 * A row opens that content's page (AppNavigator.openInfoModuleDetail).
 */
class InfoModuleListFragment : ActionBarFragment(), CartPageView {

    private val presenter = InfoModuleListPresenter(InfoModuleListRepo())

    val adapter = RecommendationAdapter2()

    private lateinit var rootView: View

    private var type: String? = null

    private var title: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        type = arguments?.getString("$ARGUMENTS.Type")
        title = arguments?.getString("$ARGUMENTS.ActionbarTitle")
        presenter.view = this
        adapter.listener = RecommendationAdapter2.OnItemClickListener {
            AppNavigator.openInfoModuleDetail(it.id, it.type, title).navigate(context)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(LayoutIds.infomodule_list_main, container, false)
        title?.let { setActionBarTitle(it) }
        rootView.findViewById<RecyclerView>(ViewIds.info_module_recyclerview).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
        // the presenter's first argument is the page: the first one, unless the list is back from the back stack
        if (adapter.items.isEmpty()) {
            presenter.fetchListData(0, type ?: "", false)
        }
        return rootView
    }

    override fun showInitData(items: List<InfoModuleRecommend>) {
        adapter.items = items.toMutableList()
        adapter.notifyDataSetChanged()
    }

    override fun showLoadMore(items: List<InfoModuleRecommend>) {
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    override fun showWaitingForPost() {
        rootView.findViewById<ImageView>(ViewIds.info_module_empty_img).visibility = View.VISIBLE
    }

    override fun showError(e: Throwable) = ErrorHandler.handleError(e)

    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

    companion object {
        private const val ARGUMENTS = "com.torlanix.base.utils.navigator.argument.provider.InfoModuleListArgumentProvider"
    }
}
