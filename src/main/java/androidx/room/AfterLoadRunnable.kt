/*
 * Runs one post-load step chosen by kind, casting target to the class that step needs, so a target
 * of the wrong class throws ClassCastException at the cast. Kind 3 computes a launch type once,
 * then reads it in two when blocks: the first handles the incoming link and its tracking, and the
 * second shapes the intents. The two blocks must stay in step. The main intent is read through
 * holder.mainIntent() at each use and every edit is null-safe, so a null main intent silently
 * drops those edits. Any kind outside 0 to 3 takes the reward-point tab branch.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.core.app.NotificationManagerCompat

import analytics.AnalyticsTracker

import com.torlanix.WelcomePageActivity
import com.torlanix.data.model.NotifyMessage
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs
import com.torlanix.reward.RewardPointTabFragment

import app.helper.FeatureFlags

import core.AppServices

import java.lang.ref.WeakReference

import app.navigation.ConsentChecker

import push.NotifyTargetType

import app.resources.StringIds

import app.util.RefereeLinkHandler

import welcomepage2.DeepLinkHandler
import welcomepage2.DeepLinkHandler.LaunchType
import welcomepage2.MainActivityIntentHolder

/**
 * Decompiler-merged runnable for a page's step once its data has loaded; [kind] picks the page.
 * Kind 3: the welcome load is done (WelcomePageActivity.launchRunnable): it handles the launch
 * link, logs the app open and starts the main screen. Kind 4: the reward-point tab page's data has
 * loaded: it hands the data to the tab's pages.
 */
class AfterLoadRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // Kinds 0-2 were the libraries' own runnables (Room's MultiInstanceInvalidationClient,
            // ExoPlayer's DefaultTimeBar, Firebase Performance's TransportManager), merged in here by
            // the minifier; the libraries run their own copies and nothing in the app makes these kinds.
            0 -> {
                // error throws IllegalStateException with this message, so kinds 0, 1 and 2 always
                // end run by throwing.
                error("AfterLoadRunnable kind 0 is MultiInstanceInvalidationClient's own runnable")
            }
            1 -> {
                error("AfterLoadRunnable kind 1 is DefaultTimeBar's own runnable")
            }
            2 -> {
                error("AfterLoadRunnable kind 2 is TransportManager's own runnable")
            }
            3 -> {
                val activity = target as WelcomePageActivity
                val appLink = activity.viewModel.appLinkUri?.toString()
                val viewModel = activity.viewModel
                val dynamicLink = viewModel.dynamicLink
                val appsLink = viewModel.appsLink
                // The branch order sets the priority: a forced login wins over everything, then
                // the redirect extra key, then dynamic link, app link and apps link. Example: an
                // intent with the redirect key and a dynamic link gives Redirect, and that dynamic
                // link is still handled at the Redirect case below.
                val type = when {
                    FeatureFlags.shouldForceLogin() -> LaunchType.ShouldLogin
                    activity.intent?.extras?.containsKey("com.torlanix.redirect.activity") == true -> LaunchType.Redirect
                    dynamicLink != null -> LaunchType.DynamicLink
                    appLink != null -> LaunchType.FacebookAppLink
                    appsLink != null -> LaunchType.AppsLink
                    else -> LaunchType.Other
                }

                // Handles the incoming link before the launch intent is built
                when (type) {
                    LaunchType.Redirect -> {
                        // Without a notify message in the extras, the Redirect case only handles
                        // the dynamic link, if there is one.
                        val message = activity.intent?.extras?.getParcelable<NotifyMessage>("com.torlanix.gcm.notify.message")
                        if (message != null) {
                            val tracker = AnalyticsTracker.Companion.getInstance()
                            val map = message.Cbd
                            val builder = Uri.Builder()
                            if (map != null) {
                                // Null values are dropped, and an exception while encoding one
                                // value skips only that pair.
                                for ((key, value) in map) {
                                    if (value != null) {
                                        try {
                                            val encoded = Uri.encode(value)
                                            builder.appendQueryParameter(key, encoded)
                                        } catch (e: Exception) {
                                            // Values that cannot be encoded are skipped
                                        }
                                    }
                                }
                            }
                            // A missing or empty query (no Cbd, or only null values) becomes null,
                            // so trackQuery is not called; a null customTracker also skips it.
                            var query = builder.build().query
                            if (query == null || query.length == 0) {
                                query = null
                            }
                            if (query != null) {
                                tracker.customTracker?.trackQuery(query)
                            }
                            // Cbd is passed as a new HashMap, or null when the message has none.
                            AnalyticsTracker.Companion.getInstance().trackNotificationOpened(
                                message.Title, message.Content, "push",
                                message.TargetTypeCode, message.Cbd?.let { HashMap(it) }
                            )
                            // Only a FullUrl target type sends CustomField1 to the link handler.
                            if (NotifyTargetType.from(message.TargetType) == NotifyTargetType.FullUrl) {
                                DeepLinkHandler.handleLink(message.CustomField1)
                            }
                        }
                        // Redirect outranks DynamicLink when the type is chosen, so a dynamic link
                        // that arrives with a redirect is handled here as well.
                        if (dynamicLink != null) {
                            DeepLinkHandler.handleLink(dynamicLink)
                        }
                    }
                    LaunchType.DynamicLink -> {
                        if (dynamicLink != null) {
                            DeepLinkHandler.handleLink(dynamicLink)
                        }
                    }
                    LaunchType.FacebookAppLink -> {
                        if (appLink != null) {
                            DeepLinkHandler.handleLink(appLink)
                        }
                    }
                    LaunchType.AppsLink -> {
                        if (appsLink != null) {
                            DeepLinkHandler.handleLink(appsLink)
                        }
                    }
                    LaunchType.Other -> {
                        // ShouldLogin falls to else and handles no link here; its dynamic link
                        // goes to the referee handler when the intents are built.
                        val url = activity.intent.extras?.getString("com.torlanix.welcomepageactivity.url")
                        if (url != null) {
                            DeepLinkHandler.handleLink(url)
                        }
                    }
                    else -> {}
                }

                // Without consent the first-open event name is sent, with consent the app-open
                // name; both report whether notifications are enabled.
                if (!ConsentChecker.hasConsented(activity)) {
                    AnalyticsTracker.Companion.getInstance().trackAppOpen(
                        activity.getString(StringIds.fa_first_open),
                        NotificationManagerCompat.from(activity).areNotificationsEnabled()
                    )
                } else {
                    AnalyticsTracker.Companion.getInstance().trackAppOpen(
                        activity.getString(StringIds.fa_app_open),
                        NotificationManagerCompat.from(activity).areNotificationsEnabled()
                    )
                }

                // The holder keeps the activity only weakly; if its context is gone, nothing is
                // started, but the activity still finishes.
                val holder = MainActivityIntentHolder(WeakReference(activity))
                // This flag is set before the per-type extras, so a later putExtras carrying the
                // same key would replace it.
                holder.mainIntent()?.putExtra("com.torlanix.welcomepageactivity.from.welcomepage", true)

                // intent stays null except for ShouldLogin and for Redirect with a parent; a null
                // is dropped when the intent list is built.
                var intent: Intent? = null
                when (type) {
                    LaunchType.ShouldLogin -> {
                        // Login state is reset before the login screen opens; targetUrl carries
                        // the dynamic link, or null when there is none.
                        AppServices.getInstance().loginManager().reset()
                        intent = Intent(activity, LoginMainActivity::class.java)
                        if (dynamicLink != null) {
                            RefereeLinkHandler(activity).handleLink(dynamicLink)
                        }
                        intent.putExtras(LoginMainActivityArgs(targetUrl = dynamicLink).toBundle())
                    }
                    LaunchType.Redirect -> {
                        val extras = activity.intent?.extras
                        // With hasparent, the redirect extra must hold a Class (anything else
                        // throws ClassCastException) and all extras are copied to the target,
                        // which starts above the main intent; without hasparent, the extras go
                        // onto the main intent only.
                        if (extras != null && extras.containsKey("com.torlanix.redirect.hasparent")) {
                            val activityClass = extras.get("com.torlanix.redirect.activity") as Class<*>
                            intent = Intent(activity, activityClass)
                            intent.putExtras(activity.intent)
                        } else {
                            val currentExtras = activity.intent.extras
                            if (currentExtras != null) {
                                holder.mainIntent()?.putExtras(currentExtras)
                            }
                        }
                    }
                    LaunchType.DynamicLink -> {
                        val bundle = Bundle()
                        bundle.putBoolean("com.torlanix.welcomepageactivity.from.fdl", true)
                        holder.mainIntent()?.putExtras(bundle)
                        // The type is DynamicLink only when dynamicLink was non-null at
                        // classification, so the parse gets a value.
                        val uri = Uri.parse(dynamicLink)
                        holder.mainIntent()?.setData(uri)
                        holder.mainIntent()?.setFlags(335544320)
                    }
                    LaunchType.FacebookAppLink -> {
                        val uri = Uri.parse(appLink)
                        holder.mainIntent()?.setData(uri)
                    }
                    LaunchType.AppsLink -> {
                        val bundle = Bundle()
                        bundle.putBoolean("com.torlanix.welcomepageactivity.from.appslink", true)
                        holder.mainIntent()?.putExtras(bundle)
                        val uri = Uri.parse(appsLink)
                        holder.mainIntent()?.setData(uri)
                    }
                    // All extras are copied first, then the URL extra, if present, sets the data.
                    LaunchType.Other -> {
                        val extras = activity.intent.extras
                        if (extras != null) {
                            holder.mainIntent()?.putExtras(extras)
                        }
                        val url = activity.intent?.extras?.getString("com.torlanix.welcomepageactivity.url")
                        if (url != null) {
                            val uri = Uri.parse(url)
                            holder.mainIntent()?.setData(uri)
                        }
                    }
                }

                // Starts the main intent followed by the optional target intent
                val intents = arrayOf(intent)
                val context: Context? = holder.context
                if (context != null) {
                    // listOfNotNull drops a null main intent or target; startActivities stacks
                    // them in order, so for Redirect with a parent the result is [main, target]
                    // with the target on top.
                    context.startActivities(listOfNotNull(holder.mainIntent(), *intents).toTypedArray())
                }
                activity.finish()
            }
            else -> {
                val fragment = target as RewardPointTabFragment
                // The current pager page is reselected, or page 0 when there is no pager, before
                // the data goes out to the child pages.
                fragment.onPageSelected(fragment.viewPager?.let { it.currentItem } ?: 0)

                // Every child fragment that implements the listener gets both datums; a null root
                // passes null.
                for (x in fragment.childFragmentManager.fragments) {
                    if (x is RewardPointTabFragment.RewardPointDataListener) {
                        x.onRewardPointDataLoaded(
                            fragment.memberRewardPointRoot?.let { it.getDatum() },
                            fragment.rewardPointDetailRoot?.let { it.getDatum() }
                        )
                    }
                }
            }
        }
    }
}
