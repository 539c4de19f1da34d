/*
 * Handles Firebase Cloud Messaging pushes and token refreshes. Each incoming message is first
 * offered to the enabled third-party SDKs (QuantumGraph, then Emarsys, then Insider), and the
 * first one that claims it ends processing. Any other message is copied into a Bundle and turned
 * into a notification: its tap intent opens WelcomePageActivity with a redirect to MainActivity,
 * it may carry a downloaded picture, and its text is styled from data keys. The notification is
 * posted under a fixed id, then a shared-preferences flag is set and "received" and "displayed"
 * analytics events are sent. A new token is registered in the background only when consent and
 * ToastUtils allow it.
 */
package com.torlanix.firebase

import analytics.AnalyticsTracker
import analytics.CheckoutAnalytics
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import androidx.camera.core.impl.utils.futures.BundleOfTwoStrings
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.core.AppContainer
import com.emarsys.service.EmarsysFirebaseMessagingServiceUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.torlanix.MainActivity
import com.torlanix.WelcomePageActivity
import com.torlanix.base.agatha.AgathaLogger
import com.quantumgraph.sdk.QG
import com.useinsider.insider.Insider
import device.DeviceInfo
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.navigation.ConsentChecker
import app.navigation.ToastUtils
import web.callbacks.UrlUtils
import app.notification.NotificationChannels
import app.notification.NotificationFactory
import app.navigation3.PageType
import app.resource.LauncherResources
import analytics.sdk.EmarsysInitializer
import analytics.sdk.InsiderInitializer
import analytics.sdk.QuantumGraphInitializer
import app.resources.StringIds
import text.BoldSpan
import text.ColorSpan
import text.PlainText
import text.SizeSpan
import text.StyledText
import token.TokenHandler
import app.util.CrashLogger
import app.util.ImageLoader

class TorlaNixFirebaseListenerService : FirebaseMessagingService() {

    /**
     * Taken from the app-wide container when the service is created; it is used only to get the
     * context whose shared preferences receive the new-message flag.
     */
    val appContainer = AppContainer.getInstance()


    /**
     * The SDK checks run in a fixed order and each returns early, so a message that one SDK claims
     * is never shown or tracked by this service.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Runs before the SDK checks, so it happens for every message, including those an SDK then
        // takes over.
        NotificationChannels.createChannels(this)

        if (QuantumGraphInitializer.isEnabled()) {
            // QuantumGraph reports whether the message was its own; only a true result stops
            // processing.
            val isQgRemoteMessage = QG.getInstance(this).handleRemoteMessage(remoteMessage)

            if (isQgRemoteMessage) {
                AnalyticsTracker.Companion.getInstance().trackThirdPartyNotification("Appier")
                return
            }
        }

        // Because of short-circuit evaluation, Emarsys is asked to handle the message only when it
        // is enabled.
        if (EmarsysInitializer.isEnabled() && EmarsysFirebaseMessagingServiceUtils.handleMessage(this, remoteMessage)) {
            AnalyticsTracker.Companion.getInstance().trackThirdPartyNotification("Emarsys")
            return
        }

        // Insider messages are recognised only by a "source" data value that is exactly "Insider",
        // compared case-sensitively.
        if (InsiderInitializer.isEnabled() && remoteMessage.data.containsKey("source") && "Insider" == remoteMessage.data["source"]) {
            Insider.Instance.handleFCMNotification(applicationContext, remoteMessage)
            AnalyticsTracker.Companion.getInstance().trackThirdPartyNotification("Insider")
            return
        }

        // Copies every data entry into a Bundle so that the parsing, styling and analytics code
        // below reads from one structure.
        val data = Bundle().apply {
            remoteMessage.data.keys.forEach { key ->
                putString(key, remoteMessage.data[key])
            }
        }

        val builder = NotificationFactory.createNotification(this).apply {
            // This plain text is replaced later by the styled text in whichever image branch runs.
            setContentText(data.getString("message", ""))

            val notifyMessage = UrlUtils.parseNotifyMessage(data)
            // The extras carry the raw message, the parsed message as a Parcelable and a HashMap
            // copy of Cbd, so the map can travel as a Serializable; a null Cbd is stored as null.
            val extraBundle = UrlUtils.parseNotifyMessage(data).run {
                Bundle().apply {
                    putString("com.torlanix.gcm.message.text", data.getString("message", "").toString())
                    putParcelable("com.torlanix.gcm.notify.message", this@run)
                    putSerializable("com.torlanix.gcm.message.cbd", Cbd?.let { HashMap(it) })
                }
            }

            // Every branch of this when writes the same extras and flags: the trace code,
            // "FromGcm", new-task plus clear-task, and MainActivity as the redirect target.
            val intent = Intent(this@TorlaNixFirebaseListenerService, WelcomePageActivity::class.java)
            when (notifyMessage.TargetType) {
                null -> {
                    extraBundle.putString("com.torlanix.welcomepageactivity.frcode", notifyMessage.TraceFR)
                    extraBundle.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("com.torlanix.redirect.activity", MainActivity::class.java)
                    intent.putExtras(extraBundle)
                }

                PageType.MallHome.name, PageType.ShopHome.name -> {
                    extraBundle.putString("com.torlanix.welcomepageactivity.frcode", notifyMessage.TraceFR)
                    extraBundle.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("com.torlanix.redirect.activity", MainActivity::class.java)
                    intent.putExtras(extraBundle)
                }

                else -> {
                    extraBundle.putString("com.torlanix.welcomepageactivity.frcode", notifyMessage.TraceFR)
                    extraBundle.putString("com.torlanix.welcomepageactivity.fromwhere", "FromGcm")
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("com.torlanix.redirect.activity", MainActivity::class.java)
                    intent.putExtras(extraBundle)
                }
            }

            // All branches use request code 0, so with FLAG_UPDATE_CURRENT each new notification's
            // extras overwrite those of the previous pending intent. Only target types other than
            // null, SalePage, MallHome and ShopHome also get FLAG_ONE_SHOT, which lets that
            // pending intent be sent only once.
            when (notifyMessage.TargetType) {
                null -> setContentIntent(PendingIntent.getActivity(this@TorlaNixFirebaseListenerService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                PageType.SalePage.name -> setContentIntent(PendingIntent.getActivity(this@TorlaNixFirebaseListenerService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                PageType.MallHome.name, PageType.ShopHome.name -> setContentIntent(PendingIntent.getActivity(this@TorlaNixFirebaseListenerService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                else -> setContentIntent(PendingIntent.getActivity(this@TorlaNixFirebaseListenerService, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE))
            }

            // A missing or empty "image_url" skips the download, and the text style is used
            // instead.
            val hasImageUrl = "" != data.getString("image_url", "")
            val resultImage = if (hasImageUrl) {
                val loadImage = ImageLoader.getInstance(this@TorlaNixFirebaseListenerService)
                val tempImageUrl = data.getString("image_url", "")
                val placeholdersId = loadImage.placeholder
                val context = loadImage.context
                var bitmap: Bitmap? = null
                try {
                    bitmap = if (tempImageUrl != null && ("" != tempImageUrl)) {
                        // get() blocks until the image is loaded. FirebaseMessagingService calls
                        // onMessageReceived off the main thread, so the wait does not block the
                        // UI.
                        loadImage.makeImageBuilder(placeholdersId, tempImageUrl, false).get()
                    } else {
                        BitmapFactory.decodeResource(context.resources, placeholdersId)
                    }
                } catch (e: IOException) {
                    // On an IOException the failure is sent to both the crash logger and Agatha,
                    // and bitmap stays null, so the text-style branch runs.
                    CrashLogger.Companion.getInstance().recordException(Exception("LoadImageSyncException , Url:$tempImageUrl,Exception:$e"))
                    AgathaLogger.getInstance(context).logger.logImageSyncFailed(tempImageUrl, e.toString(), DeviceInfo.getLogContext(context))
                    e.printStackTrace()
                }
                bitmap
            } else {
                null
            }

            // With a picture, an empty size is passed, so "ms" is ignored, and the summary text
            // gets the same color ("mc") and bold ("mb") styling as the content text.
            if (resultImage != null) {
                val bigStyle = NotificationCompat.BigPictureStyle()
                bigStyle.bigPicture(resultImage)

                setContentText(buildStyledText(data.getString("message", ""), data.getString("mc", ""), "", data.getString("mb", "")))
                bigStyle.setSummaryText(buildStyledText(data.getString("message", ""), data.getString("mc", ""), "", data.getString("mb", "")))
                setStyle(bigStyle)

                // The downloaded picture doubles as the large icon.
                setLargeIcon(resultImage)
            } else {
                val bigTextStyle = NotificationCompat.BigTextStyle()
                setContentText(buildStyledText(data.getString("message", ""), data.getString("mc", ""), data.getString("ms", ""), data.getString("mb", "")))
                bigTextStyle.bigText(buildStyledText(data.getString("message", ""), data.getString("mc", ""), data.getString("ms", ""), data.getString("mb", "")))
                setStyle(bigTextStyle)

                // Without a picture, the launcher icon is used as the large icon.
                val largeIcon = BitmapFactory.decodeResource(resources, LauncherResources.ic_launcher)
                setLargeIcon(largeIcon)
            }

            // The title and the ticker both use resolveTitle, styled with "tc" for color and "tb"
            // for bold, and never with a size.
            setContentTitle(buildStyledText(resolveTitle(data), data.getString("tc", ""), "", data.getString("tb", "")))
            setTicker(buildStyledText(resolveTitle(data), data.getString("tc", ""), "", data.getString("tb", "")))
            setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
        }

        // ONE_ID is always 1, so each new notification replaces the one this service posted
        // before.
        val notification = builder.build()
        (getSystemService(NOTIFICATION_SERVICE) as NotificationManager).notify(ONE_ID, notification)

        // The flag is set even when the user has disabled notifications, because it is written
        // before the enabled check.
        appContainer.contextProvider.getContext().getSharedPreferences("com.torlanix.notify.message", Context.MODE_PRIVATE).edit()
            .putBoolean("com.torlanix.notifymessage.has.new.notify.message", true).apply()

        CrashLogger.getInstance().log("onReceiveGcmMessage")

        // Analytics use TargetTypeCode as the landing page, whereas the intent routing above
        // switches on TargetType.
        val receivedMessage = UrlUtils.parseNotifyMessage(data)

        val tracker = AnalyticsTracker.Companion.getInstance()
        val title = resolveTitle(data)
        val landingPage = receivedMessage.TargetTypeCode
        val content = data.getString("message", "")
        val cbd = receivedMessage.Cbd
        val firebaseLogger = tracker.firebaseTracker
        if (firebaseLogger != null) {
            // The Firebase event is skipped when the tracker has no Firebase logger; it carries
            // the title, landing page and content.
            val eventBundle = BundleOfTwoStrings.of("message_title", title, "landing_page", landingPage)
            eventBundle.putString("content", content)
            firebaseLogger.analytics.logEvent("notification_received", eventBundle)
        }
        val eventSender = tracker.customTracker
        if (eventSender != null) {
            val paramsBuilder = CheckoutAnalytics.EventBuilder()
            // EventBuilder.put takes the value first and the parameter name second.
            paramsBuilder.put(title, "message_title")
            paramsBuilder.put(landingPage, "landing_page")
            paramsBuilder.put(content, "content")
            paramsBuilder.setEventName("notification_received")
            val params = paramsBuilder.build()
            // The entries of Cbd are added to the parameters after build, before the event is
            // sent.
            CheckoutAnalytics.addExtraParams(params, cbd)
            eventSender.sender.send(params)
        }

        // Only reported as displayed when the user allows notifications for the app
        if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
            // Sends the same payload as the received event under the name
            // "notification_displayed". With notifications enabled, each message therefore
            // produces two events per available tracker.
            val displayedTracker = AnalyticsTracker.Companion.getInstance()
            val displayedTitle = resolveTitle(data)
            val displayedLandingPage = receivedMessage.TargetTypeCode
            val displayedContent = data.getString("message", "")
            val displayedCbd = receivedMessage.Cbd
            val displayedFirebaseLogger = displayedTracker.firebaseTracker
            if (displayedFirebaseLogger != null) {
                val eventBundle = BundleOfTwoStrings.of("message_title", displayedTitle, "landing_page", displayedLandingPage)
                eventBundle.putString("content", displayedContent)
                displayedFirebaseLogger.analytics.logEvent("notification_displayed", eventBundle)
            }
            val displayedEventSender = displayedTracker.customTracker
            if (displayedEventSender != null) {
                val paramsBuilder = CheckoutAnalytics.EventBuilder()
                paramsBuilder.put(displayedTitle, "message_title")
                paramsBuilder.put(displayedLandingPage, "landing_page")
                paramsBuilder.put(displayedContent, "content")
                paramsBuilder.setEventName("notification_displayed")
                val params = paramsBuilder.build()
                CheckoutAnalytics.addExtraParams(params, displayedCbd)
                displayedEventSender.sender.send(params)
            }
        }
    }

    /**
     * Uses data "t" when it is present and non-empty; otherwise it falls back to the app name. For
     * example, t = "" gives the app name, and t = "Flash sale" gives "Flash sale".
     */
    fun resolveTitle(data: Bundle): String {
        return if ("" != data.getString("t", "")) {
            data.getString("t")!!
        } else {
            getString(StringIds.app_name)
        }
    }

    /**
     * QuantumGraph is told about the token before the consent check. Registration with the backend
     * needs both ConsentChecker.isGranted and ToastUtils.canShow.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)

        if (QuantumGraphInitializer.isEnabled()) {
            QG.logFcmId(applicationContext)
        }

        val tokenHandler = TokenHandler(this)
        val context = tokenHandler.context
        if (ConsentChecker.isGranted(context) && ToastUtils.canShow(context)) {
            CoroutineScope(Dispatchers.IO).launch {
                // Runs on the IO dispatcher, off the thread that delivered the token.
                tokenHandler.registerToken(token, false)
            }
        }
    }

    companion object {
        /**
         * The single notification id shared by every notification this service posts.
         */
        private const val ONE_ID: Int = 1

        // Applies the optional color, text size and bold styling; empty values leave the text unchanged
        @JvmStatic
        fun buildStyledText(value: String, color: String, size: String, bold: String): CharSequence? {
            // Each step wraps the previous result, so bold ends up outermost. For example,
            // ("Sale", "#FF0000", "18", "1") builds BoldSpan(SizeSpan(ColorSpan(PlainText("Sale"),
            // red), 18)).
            var mStyleText: StyledText = PlainText(value)
            if (color.isNotEmpty()) {
                try {
                    mStyleText = ColorSpan(mStyleText, Color.parseColor(color))
                } catch (e: IllegalArgumentException) {
                    // An unparseable color leaves the text uncolored
                }
            }
            if (size.isNotEmpty()) {
                // Only whole numbers are applied; values such as "18.5" or "18sp" give null and
                // are ignored.
                size.toIntOrNull()?.let { mStyleText = SizeSpan(mStyleText, it) }
            }
            // Any non-empty value, even "0" or "false", turns bold on.
            if (bold.isNotEmpty()) {
                mStyleText = BoldSpan(mStyleText)
            }
            return mStyleText.build()
        }
    }
}
