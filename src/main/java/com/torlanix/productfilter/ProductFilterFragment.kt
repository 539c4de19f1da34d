/*
 * Shows a list of filter tags, capped to a maximum height, plus a loading indicator, both driven
 * by a ProductFilterViewModel. The view model is built from filter data supplied by the parent
 * fragment when that parent implements FilterDataProvider, and from null otherwise. Once the view
 * exists, onViewCreated sets up the adapter and layout manager, observes tags and loading for the
 * view's lifetime, and then requests the initial fetch.
 */
package com.torlanix.productfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import product.filter.list.ListUpdateAction
import product.filter.list.ProductFilterAdapter
import ui.layoutchange.LayoutChangeUtils
import productfilter.FilterDataProvider
import productfilter.ProductFilterTagListener
import productfilter.ProductFilterViewModel
import productfilter.ProductFilterViewModelFactory
import app.resource.LayoutIds
import app.resource.ViewIds

class ProductFilterFragment(
    val key: String?,
) : Fragment() {

    /**
     * The framework needs a public no-argument constructor to recreate fragments, and a fragment
     * built that way has a null key.
     */
    constructor() : this(null)

    /**
     * Read only once, in onViewCreated, so set it before the view is created; the default is -1.
     */
    var maxHeight: Int = -1

    internal val viewModel by viewModels<ProductFilterViewModel>(
        factoryProducer = {
            val dataProvider = requireParentFragment() as? FilterDataProvider
            ProductFilterViewModelFactory(dataProvider?.getFilterData())
        },
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(LayoutIds.product_filter_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaxHeightRecyclerView>(ViewIds.product_filter_recycler_view).apply {
            setMaxHeightPx(maxHeight)
            val adapter = ProductFilterAdapter(
                listener = ProductFilterTagListener(view, this@ProductFilterFragment)
            )
            setAdapter(adapter)
            layoutManager = LinearLayoutManager(view.context)
            // With the animator removed, tag list updates show no item animations.
            itemAnimator = null

            // Looked up once for each created view and shared by every later ListUpdateAction.
            val rootView = LayoutChangeUtils.findLayoutChangeParent(view)
            viewModel.tags.observe(viewLifecycleOwner, Observer { productFilterList ->
                adapter.updateListItems(productFilterList, ListUpdateAction(adapter, rootView))
            })
        }

        // loading
        view.findViewById<ProgressBar>(ViewIds.product_filter_progressbar).apply {
            viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
                this.visibility = if (isLoading) View.VISIBLE else View.GONE
            }
        }

        // Runs on every view creation, so a recreated view fetches again with isInitialFetch set
        // to true.
        viewModel.fetchTags(isInitialFetch = true)
    }
}
