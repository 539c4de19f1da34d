/*
 * Shows one fragment in content_frame. On first creation it picks that fragment from the deep link
 * handled by IntentTargetHandler, from redirect arguments through RouteFactory, or from the intent
 * action: either a named fragment class or a layout template turned into a navigator. The
 * externalIntentHelper field is set in onCreate and used again by onNewIntent, so onCreate must
 * run first. Back presses, activity results and finish are passed to whichever fragment is in
 * content_frame at that moment. When the activity is recreated, the fragment that is already there
 * is kept and no navigation runs.
 */
package com.torlanix

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.action.ActivityLaunchAction
import app.action.ContentFragmentLaunchAction
import app.action.WebViewLaunchAction
import app.args.ArgsLazy
import app.classifier.NavigationActionClassifier
import app.customui.TelriNexReminderView
import app.deeplink.RouteNavigation
import events.AppEventLogger
import app.helper.FragmentCloseable
import app.intent.RouteFactory
import app.navigation.NavigatorHolder
import app.navigator.ActivityNavigator
import app.navigator.FragmentNavigator
import app.telmetix.TelmeTixStoreHelper
import app.resource.updateBottomNavVisibility
import app.resource.ContentRedirectRouteLambda
import app.resource.IntentExtrasProvider
import app.resource.IntentTargetHandler
import app.resource.LayoutIds
import app.resource.SwitchClickListener
import app.resource.ViewIds
import app.resource.WalletClickListener
import app.resources.StringIds
import app.settings.AppConfig
import app.util.ActivityUtils
import app.util.Dialable
import app.wallet.WalletLauncherLifecycleObserver
import com.torlanix.activity.NyBaseDrawerActivity
import com.torlanix.base.backpressed.EnhancedBackPressedCallback
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.cms.CustomPageFragment
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.event.ContentHolderBackPressEvent
import com.torlanix.views.NyBottomNavigationView

@StabilityInferred(parameters = 0)
class ContentFragmentHolderActivity : NyBaseDrawerActivity() {

    /**
     * Created as a field so it exists before onCreate; the launcher is read lazily, and first read
     * in onCreate to build the bottom navigation's wallet listener.
     */
    private val walletLauncherFactory = WalletLauncherLifecycleObserver(this)
    private val walletLauncher by lazy { walletLauncherFactory.launcher }

    /**
     * Lets a FragmentCloseable fragment in content_frame close itself before the activity goes,
     * including on each early finish in the layout template branch.
     */
    override fun finish() {
        val contentFragment =
            supportFragmentManager.findFragmentById(ViewIds.content_frame)
        if (contentFragment is FragmentCloseable) {
            contentFragment.close()
        }
        super.finish()
    }

    /**
     * The result goes to the fragment in content_frame; if the frame is empty, only the base
     * handling runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        val fragment = supportFragmentManager
            .findFragmentById(ViewIds.content_frame)

        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.content_holder)

        // Registered before any navigation, so a back press during the first fragment transaction
        // still reaches backPressed.
        ActivityUtils.addBackCallback(this, ::backPressed)

        val toolbar: Toolbar? = findViewById(ViewIds.toolbar)

        setSupportActionBar(toolbar)

        // Must be assigned here, before onNewIntent can read it; reading the lateinit field
        // earlier would throw.
        externalIntentHelper = IntentTargetHandler().also {
            it.activity = this
        }

        // Reading walletLauncher here creates it through the lazy delegate.
        val ticket = walletLauncher
        val navBar =
            findViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
        navBar?.setOnWalletPageClickListener(WalletClickListener(ticket))

        // On recreation, toolbar, helper and wallet listener are set up again, but navigation is
        // skipped so no second fragment is added on top of the restored one.
        if (savedInstanceState != null) {
            return
        }

        // try to handle deep link data
        if (externalIntentHelper.handleIntent(intent)) {
            // handled by the external intent helper
            return
        }

        // try to navigate with the redirect args
        try {
            // Any exception while reading the args or navigating is swallowed; a successful
            // redirect does not return either, so the action branches below run in both cases.
            val navArgs = ArgsLazy(ContentRedirectActivityArgs::class, IntentExtrasProvider(this))
            RouteFactory.fragmentRoute(
                navArgs.value.route,
                ViewIds.content_frame,
                ContentRedirectRouteLambda(
                    navArgs,
                    this
                )
            ).navigate(
                this,
                null
            )
        } catch (ignore: Exception) {
            // do nothing
        }

        // With no action there is nothing more to route.
        val action = intent.action
            ?: return

        when (action) {
            "com.torlanix.CONTENT_REDIRECT" -> {
                // A missing targetArguments becomes an empty Bundle, so Fragment.instantiate and
                // the lookup below always get a non-null bundle.
                val fragmentName = intent.getStringExtra("targetName")
                val fragmentArgs = intent.getBundleExtra("targetArguments")
                    ?: Bundle()

                // instantiate the Fragment directly
                val fragment = Fragment.instantiate(this, fragmentName!!, fragmentArgs)

                // Puts the instantiated fragment into content_frame.
                FragmentNavigator().also {
                    it.targetFragment = fragment
                    it.containerId = ViewIds.content_frame
                }.navigate(this)

                // if the ContentFragmentHolder is a CustomPage, show specific reminder according to AppConfig
                if (fragmentName != null &&
                    fragmentName.equals(CustomPageFragment::class.java.name, true)
                ) {
                    val pxh = TelmeTixStoreHelper(this)
                    val hashCode =
                        fragmentArgs.getString("CustomPageHashCode", "")
                    // The reminder is added only when the page hash is a retail store page and
                    // preorder is enabled.
                    if (pxh.isRetailStorePage(hashCode) &&
                        AppConfig.isPreorderEnabled()
                    ) {
                        // Full width, wrapped height, bottom tied to the parent's bottom, so the
                        // reminder sits at the bottom of content_holder_layout.
                        val params = ConstraintLayout.LayoutParams(
                            ConstraintLayout.LayoutParams.MATCH_PARENT,
                            ConstraintLayout.LayoutParams.WRAP_CONTENT
                        ).apply { bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID }

                        findViewById<ConstraintLayout>(ViewIds.content_holder_layout)?.addView(
                            TelriNexReminderView(
                                this,
                                getString(StringIds.fa_custom_page)
                            ),
                            params
                        )
                    }
                }
            }
            "com.torlanix.LAYOUT_TEMPLATE_TARGET" -> {
                // A missing shopId reads as 0.
                val shopId: Int = intent.getIntExtra(".shopId", 0)
                val layoutTemplateData: LayoutTemplateData? =
                    intent.getParcelableExtra("com.torlanix.extra.layoutTemplateData")

                val linkHandler = NavigatorHolder.handler

                // Without a handler nothing can be classified, so the page closes at once.
                if (linkHandler == null) {
                    finish()
                    return
                }

                // Classification happens only when the template has a target type; otherwise
                // navigator stays null and the page closes below.
                val navigator =
                    if (layoutTemplateData?.targetInfo?.targetType != null)
                        (linkHandler as NavigationActionClassifier).classifyLayoutTemplate(
                            layoutTemplateData,
                            shopId
                        )
                    else
                        null

                if (navigator == null) {
                    // no navigation target, close the page
                    finish()
                    return
                }

                // Navigate
                when (navigator) {
                    is ActivityLaunchAction,
                    is ContentFragmentLaunchAction,
                    is WebViewLaunchAction,
                    is ActivityNavigator,
                    is RouteNavigation -> {
                        // These navigators open their target somewhere else, so this holder
                        // finishes right after starting it.
                        navigator.navigate(this)
                        finish()
                    }
                    is FragmentNavigator -> {
                        navigator.apply {
                            // A FragmentNavigator stays in this activity: its navigation type is
                            // set to PopStackAndReplace and navigateUp is called before it
                            // navigates, and the holder stays open.
                            navigationType = FragmentNavigator.NavigationType.PopStackAndReplace
                            navigateUp()
                        }.navigate(this)
                    }
                    else -> {
                        // Any other navigator type neither navigates nor finishes; the activity
                        // stays as it is.
                        Log.e("ContentFragmentHolder", "skip navigate")
                    }
                }
            }
        }
    }

    private fun backPressed(callback: EnhancedBackPressedCallback) {
        // The event is posted on every back press, before deciding whether to exit.
        AppEventLogger.getDefault().post(ContentHolderBackPressEvent())

        val fragment = supportFragmentManager
            .findFragmentById(ViewIds.content_frame)

        // run the default back handling unless the fragment took the back press
        val canCall = fragment is Dialable && fragment.canCall()
        if (!canCall) {
            // exit runs the default back handling, which usually leaves the activity.
            callback.exit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the helper sees later intents; the redirect and action branches in onCreate do not
        // run again.
        externalIntentHelper.handleIntent(intent)
    }

    /**
     * Sets the back navigation to a SwitchClickListener made with this activity and 0.
     */
    fun startPendingNavigation() = setBackNavigation(SwitchClickListener(this, 0))

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the bottom navigation state is applied again each time the
        // activity comes back to the foreground.
        updateBottomNavVisibility(false)
    }

    /**
     * Assigned in onCreate, before the activity can receive onNewIntent.
     */
    lateinit var externalIntentHelper: IntentTargetHandler
}
