package com.torlanix.web

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import menu2.MenuActionAdapter
import menu2.ToolbarMenu

/**
 * Hosts one web page fragment under a toolbar. The page comes either as a class name with its
 * arguments (the extras "targetName" and "targetArguments", as WebViewLaunchAction starts it) or
 * as a route ([WebActivityArgs]: the page's route key and its arguments). Back goes back in the
 * page's history first ([WebViewWithControlsFragment.handleBackPressed]).
 */
class WebViewContentActivity : NyActionBarActivity() {

    var toolbar: Toolbar? = null

    private var contentId = View.generateViewId()

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) contentId = savedInstanceState.getInt("contentId", contentId)
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        val bar = Toolbar(this)
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val content = FrameLayout(this)
        content.id = contentId
        root.addView(content, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
        toolbar = bar
        setSupportActionBar(bar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setBackNavigation { onBackPressedDispatcher.onBackPressed() }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val page = supportFragmentManager.findFragmentById(contentId)
                if (page is WebViewWithControlsFragment && page.handleBackPressed()) {
                    return
                }
                finish()
            }
        })

        if (savedInstanceState == null) {
            createPage()?.let {
                supportFragmentManager.beginTransaction().replace(contentId, it).commit()
            }
        }
    }

    /** The page the intent names; null when it names none. */
    private fun createPage(): Fragment? {
        val extras = intent.extras ?: return null
        val className = extras.getString("targetName")
        val arguments: Bundle?
        val pageClass = if (className != null) {
            arguments = extras.getBundle("targetArguments")
            className
        } else {
            val key = extras.getString("url") ?: return null
            val args = WebActivityArgs.fromBundle(extras)
            arguments = args.bundle
            NyRouter.findRoute(key).className.takeIf { it.isNotEmpty() } ?: return null
        }
        return supportFragmentManager.fragmentFactory.instantiate(classLoader, pageClass).also {
            it.arguments = arguments
        }
    }

    /** What the toolbar's navigation (back) button does. */
    fun setBackNavigation(listener: View.OnClickListener) {
        toolbar?.setNavigationOnClickListener(listener)
    }

    /**
     * The toolbar's reload (reloads the page) and close (leaves the page) buttons, each shown when its flag is
     * set (a PX page asks through its link's isReloadShow/isCloseShow): the app's toolbar menu (menu2.ToolbarMenu),
     * its share button hidden.
     */
    fun setToolbarButtonsVisible(showReload: Boolean, showClose: Boolean) {
        val menu = toolbar?.menu ?: return
        menu.clear()
        ToolbarMenu(this, menu, object : MenuActionAdapter() {
            override fun onReload() {
                (supportFragmentManager.findFragmentById(contentId) as? WebViewWithControlsFragment)?.getWebView()?.reload()
            }

            override fun onClose() = finish()
        }).setItemsVisible(showReload, false, showClose)
    }

    /**
     * The toolbar's cart and share buttons, each shown when its flag is set (a coupon's store-picker
     * page leaves both out). This host draws neither, so a page that leaves both out clears the
     * toolbar's buttons.
     */
    fun showToolbarButtons(isShowShoppingCartView: Boolean, isShowShareView: Boolean) {
        if (!isShowShoppingCartView && !isShowShareView) {
            toolbar?.menu?.clear()
        }
    }

    /** Shows the toolbar ([showToolbar]) and its back button ([showBack]) (a page whose args ask for controls). */
    fun updateControls(showToolbar: Boolean, showBack: Boolean) {
        toolbar?.visibility = if (showToolbar) View.VISIBLE else View.GONE
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("contentId", contentId)
    }
}
