package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.customui.PageDataLambda
import app.customui.PageDataViewModel
import app.customui.bar.NavigationItem
import app.customui2.CustomUIRepository
import app.customui2.CustomUIUseCase
import app.customui2.NavigationHandler
import app.customui2.SectionViewFactory
import app.customui2.ViewModelFactory
import app.resource.LayoutIds
import app.resource.ViewIds
import app.wallet.WalletEventListener
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import kotlinx.coroutines.launch

/**
 * The bottom navigation: the shop's custom UI home footer (CustomUIUseCase, screen Home, page
 * Footer), one bar icon a section in layout order, each with its badge. The icon whose action is
 * the current page's is drawn active; until a page says which, the icon at DEFAULT_SELECTED_INDEX
 * is. Its host must be an activity (a ViewModelStoreOwner and LifecycleOwner), which keeps the
 * loaded page across re-creation.
 */
class NyBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    companion object {
        /** The icon drawn active before any page sets one: the first (the home icon by default). */
        const val DEFAULT_SELECTED_INDEX = 0
    }

    private val itemContainer: LinearLayout
    private val items = ArrayList<NavigationItem>()
    private var currentAction: NavigationAction? = null
    private var observing = false

    /** Receives the wallet events of the bar's wallet icons. */
    var walletEventListener: WalletEventListener? = null
        private set

    /** The actions of the bar's icons, in bar order. */
    val iconsAction: List<NavigationAction>
        get() = items.map { it.action }

    init {
        LayoutInflater.from(context).inflate(LayoutIds.custom_ui_bottom_navigation_view, this, true)
        itemContainer = requireViewById<LinearLayout>(ViewIds.bottom_navigation_view_item_container)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // attached again (e.g. moved), the bar keeps the observer it has
        if (observing) return
        val owner = context as? LifecycleOwner ?: return
        val storeOwner = context as? ViewModelStoreOwner ?: return
        observing = true
        val viewModel = ViewModelProvider(storeOwner, ViewModelFactory(CustomUIUseCase(CustomUIRepository(context))))
            .get(PageDataViewModel::class.java)
        viewModel.pageDataLive.observe(owner, Observer { setPage(it) })
        if (viewModel.pageData.value == null) {
            owner.lifecycleScope.launch { PageDataLambda(false, viewModel).load() }
        }
    }

    private fun setPage(page: CustomUIPageDataWrapper) {
        itemContainer.removeAllViews()
        items.clear()
        val factory = SectionViewFactory(context)
        page.sections.forEach { section ->
            val view = factory.createSectionView(section) ?: return@forEach
            itemContainer.addView(view, LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            if (view is NavigationItem) {
                items.add(view)
                // tapping an icon opens its page (a custom-URL icon its link; wallet icons tell the listener)
                view.setOnClickListener {
                    NavigationHandler(context).navigate(view.action, (section as? CustomUIBarIconData)?.customUrl, walletEventListener)
                }
            }
        }
        setCurrentActionByPage(currentAction ?: items.getOrNull(DEFAULT_SELECTED_INDEX)?.action)
    }

    /** Draws the icon with [action] active and the others not; an action no icon has leaves none active. */
    fun setCurrentActionByPage(action: NavigationAction?) {
        currentAction = action
        items.forEach { it.setIconActive(it.action == action) }
    }

    fun setOnWalletPageClickListener(listener: WalletEventListener?) {
        walletEventListener = listener
    }
}
