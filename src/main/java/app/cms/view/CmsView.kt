/*
 * Builds a CMS page's screen in code: a column holding the top message and a pull-to-refresh grid,
 * with the failure message and the spinner laid over it in the centre. The view only asks its
 * [Presenter] for data; refresh, the pull gesture and the retry tap all call load, and scrolling
 * near the end calls loadMore. The presenter pushes results back through the CmsPageView calls:
 * setModules, then setTitle and setPageDesc, then onDataChanged, or showWorkerMessage on failure.
 * Observers added through [addObserver] get the row list after each change, the visible range and
 * any lifecycle event the owner forwards.
 */
package app.cms.view

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.errorhandling.ErrorHandler
import app.resources.R
import com.torlanix.base.retrofit.DisplayCodeException
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.TopMessageData
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import app.miredor.ProductCardEntity
import cms.item.CmsProductCardGridItem
import cms.item.CmsProductCardItem
import productcard3.ProductCardViewModel
import productcard3.ProductCardViewModelFactory
import app.navigation.AppNavigator
import app.intent.RouteFactory
import app.route.productPageRouteById
import com.apollographql.apollo.exception.ApolloNetworkException
import java.io.IOException

/**
 * A CMS page on screen: the header's top message, then the page's rows in a six-span grid
 * (pull down to load it again), with a spinner while it loads and a message (tap to retry) when
 * it fails. Taps on pictures and products open their links through the router.
 */
class CmsView(context: Context) : FrameLayout(context), CmsPageView, ViewStateObservable, CmsAdapter.Listener {

    /** Loads the page: all of it again, or its next run of modules. */
    interface Presenter {
        /**
         * Reached from refresh, which the pull gesture, the retry tap and [pageRefresher] all use.
         */
        fun load()

        /**
         * Called on every scroll event near the end of the list, so repeat calls are expected; the
         * presenter ignores them while a load runs or when there is no next index.
         */
        fun loadMore()
    }

    /**
     * While null, refresh and loadMore do nothing.
     */
    var presenter: Presenter? = null

    /** Told the page's title once the page has loaded. */
    var onTitleChanged: ((String) -> Unit)? = null

    /**
     * Set only by setTitle, which also gives the adapter the same page name for its analytics
     * events.
     */
    var title: String? = null
        private set
    var pageDesc: String? = null
        private set

    /** Sale page ids the member keeps in their collection. */
    var memberCollectionIds: List<String> = emptyList()
        private set

    /**
     * Wraps refresh in a Runnable so a reload can be posted or scheduled like any other task.
     */
    val pageRefresher = Runnable { refresh() }

    /**
     * Public so the presenter can remove its updaters from it directly; addObserver does not check
     * for duplicates, so an observer added twice gets each event twice.
     */
    override val observers = ArrayList<ViewStateObservable.ViewStateObserver>()
    override val viewStateObservable: ViewStateObservable get() = this

    val adapter = CmsAdapter(context, this)
    val recyclerView = RecyclerView(context)
    private val refreshLayout = SwipeRefreshLayout(context)
    private val topMessage = TextView(context)
    private val messageView = TextView(context)
    private val progress = ProgressBar(context)

    init {
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        // 10dp in pixels; at density 2.0 this is 20px, so the top message gets 20px at its sides
        // and 10px above and below.
        val pad = (10 * resources.displayMetrics.density).toInt()
        topMessage.setPadding(pad, pad / 2, pad, pad / 2)
        topMessage.gravity = Gravity.CENTER
        topMessage.visibility = View.GONE
        column.addView(topMessage, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Each row's width comes from ModuleSpanSizeLookup reading the adapter: in this six-span
        // grid a row of span 6 fills the width and one of span 3 takes half.
        val grid = GridLayoutManager(context, 6)
        grid.spanSizeLookup = ModuleSpanSizeLookup().also { it.adapter = adapter }
        recyclerView.layoutManager = grid
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(ScrollVisibilityListener(this, recyclerView))
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Fires when the last visible row is within four of the end: with 20 rows, at
                // position 16 or later; with no rows, -1 >= -4 also holds, so loadMore is still
                // called.
                if (grid.findLastVisibleItemPosition() >= adapter.itemCount - 4) presenter?.loadMore()
            }
        })
        refreshLayout.addView(recyclerView)
        // During a pull, showLoading skips the centre spinner because the refresh indicator is
        // already showing.
        refreshLayout.setOnRefreshListener { refresh() }
        // Zero height with weight 1 lets the grid take whatever height the top message leaves.
        column.addView(refreshLayout, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        addView(column, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        messageView.gravity = Gravity.CENTER
        messageView.setPadding(pad, pad, pad, pad)
        messageView.visibility = View.GONE
        messageView.setOnClickListener { handleClick() }
        addView(messageView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        progress.visibility = View.GONE
        addView(progress, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /** The retry tap on the failure message. */
    fun handleClick() {
        refresh()
    }

    override fun refresh() {
        presenter?.load()
    }

    override fun addObserver(observer: ViewStateObservable.ViewStateObserver) {
        observers.add(observer)
    }

    /**
     * The view does not observe a lifecycle itself; observers see events only when the owner calls
     * this.
     */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        observers.forEach { it.onLifecycleEvent(event) }
    }

    /** Tells the observers which rows are on screen now. */
    fun notifyVisibleHolders() {
        // Relies on the grid manager set in init; with no visible rows both positions are -1, and
        // the observers receive that range.
        val grid = recyclerView.layoutManager as GridLayoutManager
        val first = grid.findFirstVisibleItemPosition()
        val last = grid.findLastVisibleItemPosition()
        observers.forEach { it.onVisibleRange(first, last) }
    }

    override fun onDataChanged() {
        progress.visibility = View.GONE
        refreshLayout.isRefreshing = false
        // The presenter calls setModules before this, so the observers are given the new item
        // list.
        observers.forEach { it.onItemsChanged(adapter.items) }
        post(DispatchRunnable(this, 0))
    }

    override fun setModules(cmsModuleWrappers: List<CmsModuleWrapper<*>>) {
        // Any rows arriving hide an earlier failure message.
        messageView.visibility = View.GONE
        adapter.setItems(cmsModuleWrappers)
        showProductCards()
    }

    /**
     * The page's product cards (CmsProductViewHolder, CmsProductAHolder) show their rows' cards of the page's product
     * card model (its owner's ProductCardViewModel): each card row's product goes there under its row.
     */
    private fun showProductCards() {
        // Before the view is attached there is no owner, so no cards are filled for this set of
        // rows.
        val owner = findViewTreeViewModelStoreOwner() ?: return
        val model = ViewModelProvider(owner, ProductCardViewModelFactory(context))[ProductCardViewModel::class.java]
        adapter.items.forEachIndexed { row, item ->
            val (cardProduct, cardEdge) = when (val card = (item as CmsModuleWrapper<*>).data) {
                is CmsProductCardGridItem -> card.product to card.cardEdge
                is CmsProductCardItem -> card.product to card.cardEdge
                else -> return@forEachIndexed
            }
            val product = cardProduct?.takeIf { it.salePageId != null && it.imgUrl != null } ?: return@forEachIndexed
            // Keys each entity by its adapter position, so the entries line up with the rows; a
            // card with no edge gets CmsProductCardEdge(1.0).
            model.repository.dataSource.putEntity(row, ProductCardEntity.fromCmsProduct(product, cardEdge ?: CmsProductCardEdge(1.0), true))
        }
        // Runs once after every card row has been put, not once per row.
        model.refreshProductCards()
    }

    override fun setModule(position: Int, cmsModuleWrapper: CmsModuleWrapper<*>) {
        adapter.setItem(position, cmsModuleWrapper)
    }

    override fun clearModules() {
        // Only the rows are cleared; the title, the description and the top message stay.
        adapter.setItems(emptyList())
    }

    override fun showLoading() {
        // Keeps the spinner and the pull indicator from showing together.
        if (!refreshLayout.isRefreshing) progress.visibility = View.VISIBLE
    }

    override fun showWorkerMessage(message: String) {
        // Posted so the view changes run on the view's thread after any pending layout work.
        post {
            progress.visibility = View.GONE
            refreshLayout.isRefreshing = false
            messageView.text = message + "\n" + context.getString(R.string.retry)
            // With rows already shown, a failed reload keeps them and shows a toast; only an empty
            // page shows the tap-to-retry message.
            messageView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            if (adapter.itemCount > 0) showToast(message)
        }
    }

    override fun setTitle(title: String) {
        this.title = title
        adapter.pageName = title
        onTitleChanged?.invoke(title)
    }

    override fun setPageDesc(desc: String) {
        pageDesc = desc
    }

    override fun setTopMsgView(data: TopMessageData) {
        topMessage.text = data.text
        // parseColor throws on a malformed colour string, and runCatching then leaves the default
        // colour in place.
        data.color?.let { runCatching { topMessage.setTextColor(Color.parseColor(it)) } }
        data.backgroundColor?.let { runCatching { topMessage.setBackgroundColor(Color.parseColor(it)) } }
        topMessage.setOnClickListener { open(data.linkUrl) }
        topMessage.visibility = View.VISIBLE
    }

    override fun setupMemberCollectionIds(ids: List<String>?) {
        memberCollectionIds = ids.orEmpty()
    }

    override fun showToast(string: String) {
        Toast.makeText(context, string, Toast.LENGTH_SHORT).show()
    }

    override fun onBannerClick(material: CmsBannerMaterial?) {
        open(material?.linkUrl)
    }

    override fun onQuickEntryClick(entry: CmsBannerMaterial) {
        open(entry.linkUrl)
    }

    override fun onProductClick(product: CmsProduct) {
        product.salePageId?.let { RouteFactory.productPageRouteById(it).navigate(context, null) }
    }

    private fun open(link: String?) {
        // Null or blank links do nothing; a navigation failure is passed to ErrorHandler instead
        // of escaping the click.
        if (link.isNullOrBlank()) return
        // a module's link is a path on the shop's web server ("/page/spring-sale") or a whole URL
        runCatching { AppNavigator.navigateTo(context, link, null) }.onFailure { ErrorHandler.handleError(it) }
    }

    /**
     * The presenter shows this through showWorkerMessage when a whole load fails and as a toast
     * when loadMore fails.
     */
    companion object {
        /** What a failed load says: a network error, the error serial of a display-code failure, or a data error. */
        fun errorMessage(context: Context, e: Throwable): String = when (e) {
            is DisplayCodeException -> context.getString(R.string.alert_error_code) + " " + e.displayCode
            is IOException, is ApolloNetworkException -> context.getString(R.string.network_error)
            else -> context.getString(R.string.data_error)
        }
    }
}
