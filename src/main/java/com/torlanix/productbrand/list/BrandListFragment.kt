/*
 * Fetches the brand list into a fragment-scoped view model, draws it with Compose, and turns a tap
 * on a brand into a route to that brand's sale page. The fetch starts in onCreate, before any view
 * exists, and the Compose content reads the same view model list once the view is built. The share
 * item and the shareResult observer work as a pair: the click handler fills shareResult, and the
 * observer sends the link on.
 */
package com.torlanix.productbrand.list

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.brandlist.BrandListViewModel
import app.brandlist.BrandOverviewClickHandler
import app.brandlist.FetchBrandListCoroutine
import app.menu.item.MenuItemFactory
import app.menu.item.MenuItemType
import app.resource.StringResources
import app.router.RouteFactory
import app.router.brandSalePageRoute
import brand.list.BrandListItem
import coil.compose.AsyncImage
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.router.args.brands.BrandSalePageArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import kotlinx.coroutines.launch

/**
 * The shop's A-Z brand list (route "com.torlanix.base.router.args.brands.BrandListFragment"):
 * the brands under their index letter ([BrandListViewModel.brandList], loaded by
 * [FetchBrandListCoroutine]); a brand opens its sale page (BrandTelreMexActivity). The action bar's
 * share item shares the overview link ([BrandOverviewClickHandler], result in shareResult).
 */
class BrandListFragment : ActionBarFragment() {

    /**
     * Because viewModels() keeps this view model across configuration changes, the list already
     * loaded survives recreation.
     */
    val brandListViewModel: BrandListViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The fetch runs only while the list is empty, so a recreated fragment reuses the loaded
        // brands. A fetch that comes back empty is tried again the next time the fragment is
        // created.
        if (brandListViewModel.brandList.value.isEmpty()) {
            // Running the fetch in viewModelScope lets it outlive the fragment's recreation; it is
            // cancelled when the view model is cleared.
            brandListViewModel.viewModelScope.launch { FetchBrandListCoroutine(true, brandListViewModel)() }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The as? cast leaves the click unhandled if the share item's provider is not a
        // ShareActionProvider.
        val menuItem = MenuItemFactory.createMenuItem(activity as Activity, menu, MenuItemType.Share)
        (menuItem.actionProvider as? ShareActionProvider)?.onShareClickListener = BrandOverviewClickHandler(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            setContent {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The list is passed in as it stands at composition, and taps go to openBrand
                    // with the tapped brand's id.
                    BrandList(brandListViewModel.brandList.value, ::openBrand)
                }
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer below is tied to viewLifecycleOwner, so it is dropped with the view, and a
        // null result shares nothing.
        setActionBarTitle(StringResources.brand_overview_page)
        // The overview link, once built, goes to the apps that take plain text.
        brandListViewModel.shareResult.observe(viewLifecycleOwner) { result ->
            result?.shareToApps(requireContext())
        }
    }

    private fun openBrand(brandId: String) {
        // Only the brand id is given; the other two arguments are null, and navigate gets null as
        // its second argument.
        RouteFactory.brandSalePageRoute(BrandSalePageArg(brandId, null, null)).navigate(requireContext(), null)
    }
}

/** The index headers and, under each, its brands (logo and name). */
@Composable
private fun BrandList(items: List<BrandListItem>, onBrandClick: (String) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Headers and brands are drawn in the order the list holds them. A header's index text is
        // shown on its own row.
        items(items) { item ->
            when (item) {
                is BrandListItem.HeaderItem -> Text(
                    text = item.index,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                )
                is BrandListItem.BrandItem -> Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onBrandClick(item.brand.brandId) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Coil loads the logo asynchronously at 40dp, and the brand's display name
                    // doubles as its content description.
                    AsyncImage(model = item.brand.displayLogo, contentDescription = item.brand.displayName, modifier = Modifier.size(40.dp))
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(text = item.brand.displayName)
                }
            }
        }
    }
}
