/*
 * Displays one info module detail (article, album or video) as a two-column grid list and serves
 * as the ListView that the injected presenter works through. onCreate injects the presenter and
 * adapter, reads the type, id and title from the arguments and hands the fragment to the
 * presenter. onCreateView builds the views, and onResume asks the presenter to fetch. setItems
 * then fills the shared items list, which the adapter, the span lookup and the basket scroll
 * listener all read. Every view is read through rootView on each access, so after a configuration
 * change they always refer to the newest views.
 */
package com.torlanix.module.infomodule.ui.detail

import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.StringIds as AppStrings
import com.torlanix.base.menu.shareview.ShareActionProvider
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.base.views.dialog.LoadingDialogFragment
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.module.infomodule.ui.detail.ui.LanteViaLayout
import infocomponent.InfoModuleComponentHolder
import infomodule.detail.LanteViaCallback
import infomodule.detail.InfoModuleDetailPresenter
import infomodule.detail.InfoModuleSpanSizeLookup
import infomodule.detail.ListLifecycleCallback
import infomodule.detail.ListMarginDecoration
import infomodule.detail.ListView
import infomodule.detail.ShareClickListener
import infomodule.detail.ShareLinkCoroutine
import app.infomodule.InfoModuleAlbumDetailViewHolder
import app.infomodule.items.ItemType
import v2.ContentType
import app.infomodule.resources.LayoutIds
import app.infomodule.resources.StringIds
import app.infomodule.resources.ViewIds
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.menu.item.MenuItemFactory
import app.menu.item.MenuItemType
import app.resource.StringResources
import app.link.ShareItem
import app.navigation.AppNavigator
import app.navigation.ToastUtils

class InfoModuleDetailFragmentV2 : ActionBarFragment(), ListView {

    companion object {
        /**
         * Zero serves several purposes: the fallback detail id, the empty size and decoration
         * count in onResume's fetch check, the lowest valid position and the default returned page
         * index.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Stays null until inject runs in onCreate, which is why every call on it uses a safe call.
     */
    @Inject
    @JvmField
    var presenter: InfoModuleDetailPresenter? = null

    /**
     * Once setItems has run, the adapter holds the same list instance as items, so both show the
     * same contents.
     */
    @Inject
    @JvmField
    var adapter: InfoModuleDetailAdapter? = null

    /**
     * Assigned in onCreateView. Reading any of the view getters before that throws, because
     * lateinit is not yet set.
     */
    private lateinit var rootView: View

    // Looked up in the current views on each read: the retained instance gets new views after a
    // configuration change.
    val basketLayout: LanteViaLayout? get() = rootView.findViewById(ViewIds.info_detail_basket_layout)

    private val recyclerView: RecyclerView? get() = rootView.findViewById(ViewIds.infomodule_detail_recyclerview)

    /**
     * Created in onCreateView. The scroll listener reads it to find the last visible position.
     */
    private lateinit var mManager: GridLayoutManager

    private val progressBar: ProgressBar? get() = rootView.findViewById(ViewIds.infomodule_detail_progressbar)

    /**
     * Null when the argument matches no ContentType name. In that case onStart and onResume record
     * no analytics, and the presenter receives null.
     */
    var infoModuleType: ContentType? = null

    private var infoModuleDetailId: Int = 0

    /**
     * Set in onStart for the three known types and passed to the adapter as clickUrl. Any other
     * type leaves it at its previous value.
     */
    private var favoriteCategory: String? = null

    private var title: String? = null

    private val items = ArrayList<ItemType>()

    /**
     * Each call adds another scroll listener. basketItemList is captured by reference, so later
     * changes to that list are seen on the next scroll.
     */
    override fun observeBasketItems(basketItemList: ArrayList<ItemType>) {
        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Returns -1 when no item is visible, which the check below filters out. The
                // position indexes items directly, so items must match the adapter's list.
                val lastVisiblePosition = mManager.findLastVisibleItemPosition()
                if (lastVisiblePosition >= 0) {
                    // View types 1 and 5 hide the basket, the others show it again
                    val viewType = items[lastVisiblePosition].viewType
                    if (viewType != 1 && viewType != 5) {
                        // For example, with the last visible item of type 2: an empty basket is
                        // hidden; a non-empty basket that is currently invisible is shown and
                        // animated with AutoShow; a basket already visible is left alone.
                        if (basketItemList.isEmpty()) {
                            basketLayout?.visibility = View.INVISIBLE
                        } else if (basketLayout?.visibility == View.INVISIBLE) {
                            basketLayout?.visibility = View.VISIBLE
                            basketLayout?.animateToState(LanteViaLayout.ExpandState.AutoShow)
                        }
                    } else if (basketLayout?.visibility == View.VISIBLE && basketLayout?.autoHiding == false) {
                        basketLayout?.animateToState(LanteViaLayout.ExpandState.AutoHide)
                    }
                }
            }
        })
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it also changes what the adapter
     * shows.
     */
    override fun getItems(): ArrayList<ItemType> = items

    /**
     * items is only added to and never cleared here, so a second delivery appends duplicates.
     * onResume fetches only while the adapter list is empty or the views are new, and the fetch
     * clears items before it calls this.
     */
    override fun setItems(allList: ArrayList<ItemType>, basketItemList: ArrayList<ItemType>) {
        items.addAll(allList)
        basketLayout?.setupListItemData(basketItemList)
        adapter?.items = items
        adapter?.notifyDataSetChanged()
        // A new decoration is added on every call. This makes itemDecorationCount non-zero, which
        // the fetch check in onResume reads.
        val listMarginDecoration = ListMarginDecoration()
        recyclerView?.addItemDecoration(listMarginDecoration)
        // The decoration has already been added, but it is the same object, so setting the offset
        // still applies. For example, a type 5 item at position 4 sets firstItemOffset to 4. A
        // negative result (no such item) leaves it unchanged.
        adapter?.findPositionByViewType(5)?.takeIf { it >= 0 }?.let { listMarginDecoration.firstItemOffset = it }
        // The progress bar is hidden only here, so it stays visible until the data arrives.
        progressBar?.visibility = View.GONE
    }

    override fun hideBasket() {
        basketLayout?.visibility = View.INVISIBLE
    }

    override fun showBasket() {
        basketLayout?.visibility = View.VISIBLE
    }

    override fun showOutdateMessage(outdateMessage: String?) {
        val defaultMessage = getString(StringIds.infomodule_detail_outdateMessage)
        // A null message from the caller falls back to the default outdated text. The toast is
        // shown, and then the home activity opens.
        val showOutdateMessage = outdateMessage ?: defaultMessage
        ToastUtils.show(requireContext(), showOutdateMessage)
        AppNavigator.openHomeActivity(requireContext())
    }

    override fun share(errorMessage: Int, shareId: Int?, shareable: ShareItem.ArticleShareItem) {
        val progressDialogFragment = LoadingDialogFragment()
        // errorMessage is a string resource id used as the event's first value. A null shareId is
        // sent as the text "null".
        AnalyticsTracker.getInstance().trackGaEventTriple(
            getString(errorMessage),
            getString(AppStrings.ga_action_share),
            shareId.toString(),
        )
        // The loading dialog is shown before the coroutine starts and is passed into
        // ShareLinkCoroutine along with the fragment. lifecycleScope cancels the coroutine if the
        // fragment's lifecycle is destroyed.
        progressDialogFragment.show(parentFragmentManager, "")
        lifecycleScope.launch {
            ShareLinkCoroutine(shareable, true, progressDialogFragment, this@InfoModuleDetailFragmentV2).shareLink()
        }
    }

    //region ActivityView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen before setUpPresenter below, or presenter would still be null and
        // setup would be skipped.
        InfoModuleComponentHolder.infoModuleComponent.detailComponent().inject(this)

        // The fragment instance survives configuration changes, so items and the injected
        // presenter and adapter persist. That is why the check in onResume skips a second fetch
        // while the views are the ones the last fetch filled.
        setRetainInstance(true)
        setHasOptionsMenu(true)

        // requireArguments throws if the fragment was created without arguments.
        val type = requireArguments().getString("infomoduleType")
        // The match ignores case, so "album" and "ALBUM" both resolve to ContentType.Album.
        infoModuleType = ContentType.values().find { it.name.equals(type, true) }
        infoModuleDetailId = requireArguments().getInt("infomoduleDetailId", DEFAULT_VALUE)

        title = requireArguments().getString("com.torlanix.module.infomodule.ui.detail.title")

        // Runs last so the type, id and title are already set when the presenter receives the
        // view.
        presenter?.setUpPresenter(this@InfoModuleDetailFragmentV2)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the instance is retained, onDestroy does not run on a configuration change, so
        // the presenter is cleaned only when the fragment is really destroyed.
        presenter?.clean()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val actionProvider = MenuItemFactory.createMenuItem(
            requireActivity(),
            menu,
            MenuItemType.Share,
        ).actionProvider
        // The safe cast leaves other provider types without a share listener instead of throwing.
        val shareActionProvider = actionProvider as? ShareActionProvider
        shareActionProvider?.onShareClickListener = ShareClickListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Replacing rootView on every call moves all the view getters onto the new views. Those
        // views have no decoration yet, which is what lets onResume fetch again.
        rootView = inflater.inflate(LayoutIds.infomodule_detail_layout, container, false)
        title?.let { setActionBarTitle(it) }
        // Two spans per row. InfoModuleSpanSizeLookup receives this fragment and decides how many
        // spans each position takes.
        mManager = GridLayoutManager(activity, 2).also {
            it.spanSizeLookup = InfoModuleSpanSizeLookup(this)
        }
        recyclerView?.layoutManager = mManager
        recyclerView?.adapter = adapter
        adapter?.listener = InfoModuleDetailListener(this)
        basketLayout?.setOnLanteViaAnimateListener(LanteViaCallback(this))
        return rootView
    }

    override fun onStart() {
        super.onStart()
        // Sends the screen name for the type and picks the favorite category. A null or other type
        // sends nothing and keeps the previous category.
        when (infoModuleType) {
            ContentType.Article -> {
                sendGaScreenName(getString(AppStrings.ga_infomodule_detail))
                favoriteCategory = getString(AppStrings.ga_data_category_favorite_infomodule_article)
                getString(AppStrings.fa_article_detail)
            }

            ContentType.Album -> {
                sendGaScreenName(getString(AppStrings.ga_infomodule_album_detail))
                favoriteCategory = getString(AppStrings.ga_data_category_favorite_infomodule_album)
                getString(AppStrings.fa_album_detail)
            }

            ContentType.Video -> {
                sendGaScreenName(getString(AppStrings.ga_infomodule_video_detail))
                favoriteCategory = getString(AppStrings.ga_data_category_favorite_infomodule_video)
                getString(AppStrings.fa_video_detail)
            }

            else -> {}
        }
        adapter?.clickUrl = favoriteCategory
    }

    override fun onResume() {
        super.onResume()
        // The view event is sent on every resume, not only the first, with the type's label, the
        // title and the id as text.
        when (infoModuleType) {
            ContentType.Article -> {
                AnalyticsTracker.getInstance().trackViewWithDefaults(
                    getString(AppStrings.fa_article_detail),
                    title,
                    infoModuleDetailId.toString()
                )
            }

            ContentType.Album -> {
                AnalyticsTracker.getInstance().trackViewWithDefaults(
                    getString(AppStrings.fa_album_detail),
                    title,
                    infoModuleDetailId.toString()
                )
            }

            ContentType.Video -> {
                AnalyticsTracker.getInstance().trackViewWithDefaults(
                    getString(AppStrings.fa_video_detail),
                    title,
                    infoModuleDetailId.toString()
                )
            }

            else -> {}
        }
        // The fetch runs only while the adapter list is empty or the views are new (a configuration
        // change recreated them, so setItems has not given them its decoration, basket data and
        // scroll listener), so coming back to a loaded screen does not fetch again.
        // ApiErrorException is caught first so its own message is shown, and any other exception
        // shows a generic error and is logged.
        if (adapter?.items?.size == DEFAULT_VALUE || recyclerView?.itemDecorationCount == DEFAULT_VALUE) {
            try {
                presenter?.fetchData(infoModuleType, infoModuleDetailId)
            } catch (backResponse: ApiErrorException) {
                Toast.makeText(requireContext(), backResponse.message, Toast.LENGTH_SHORT).show()
            } catch (cache: Exception) {
                Toast.makeText(
                    requireContext(),
                    requireContext().getString(StringResources.data_error),
                    Toast.LENGTH_SHORT
                ).show()
                cache.message?.let { Log.e("InfoModuleDetailFragmentV2", it, cache) }
            }
        }

        // Only children currently attached to the RecyclerView receive onResume. Holders recycled
        // off screen are not reached.
        recyclerView?.children?.forEach {
            (recyclerView?.getChildViewHolder(it) as? ListLifecycleCallback)?.onResume()
        }

        // View type 3 holds the album pager
        val item =
            adapter?.findPositionByViewType(3)?.takeIf { it >= DEFAULT_VALUE }?.let {
                recyclerView?.findViewHolderForLayoutPosition(it) as? InfoModuleAlbumDetailViewHolder
            }
        // Auto-scroll restarts only when the pager allows it. onPause removes the same runnable,
        // so the two calls must stay paired.
        item?.pager?.let {
            if (it.isAutoScrollEnabled()) {
                it.startAutoScroll()
            }
        }

        // The screen is locked to portrait on every resume.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume for the attached children that implement ListLifecycleCallback.
        recyclerView?.children?.forEach {
            (recyclerView?.getChildViewHolder(it) as? ListLifecycleCallback)?.onPause()
        }

        val item =
            adapter?.findPositionByViewType(3)?.takeIf { it >= 0 }?.let {
                recyclerView?.findViewHolderForLayoutPosition(it) as? InfoModuleAlbumDetailViewHolder
            }
        item?.pager?.let {
            if (it.isAutoScrollEnabled()) {
                // Stops auto-scroll by removing the pending scrollRunnable from its handler.
                it.scrollHandler.removeCallbacks(it.scrollRunnable)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 1 matches the picture pager started by
        // InfoModuleDetailListener.onAlbumItemClick.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            val adapter = adapter ?: return
            val picturePosition = adapter.findPositionByViewType(3)
            if (picturePosition >= 0) {
                val albumDetailHolder = recyclerView?.findViewHolderForLayoutPosition(picturePosition)
                if (albumDetailHolder is InfoModuleAlbumDetailViewHolder) {
                    if (data != null) {
                        // A result without the page index extra jumps back to page 0.
                        val index = data.getIntExtra("resultExtraPageIndex", DEFAULT_VALUE)
                        albumDetailHolder.pager?.setCurrentItem(index, true)
                    }
                    // Runs even when no intent data came back, as long as the album holder is on
                    // screen.
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
//endregion
}
