/*
 * Fans each shopping and app event out to several analytics back ends: a Firebase logger, the
 * shop's own CheckoutAnalytics sender, the optional ScreenTracker, EmarsysTracker and
 * InsiderTracker, and Facebook and GA through static helpers. The companion's lazy property holds
 * the single shared instance. initialize must run on it before the instance methods send anything,
 * because until then every tracker field is null and the null checks turn those calls into no-ops.
 * Most methods build a Firebase Bundle and, separately, a flat key-value map from
 * CheckoutAnalytics.EventBuilder, then call whichever trackers are present. The only state kept
 * between calls is currentScreenName: trackView updates it, and later views report it as their
 * origin.
 */
package analytics

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import app.resource.AppContextHolder
import app.resource.UserPreferences
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList
import com.torlanix.data.model.shoppingcart.v4.TelreMex
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import app.container.AppContainer
import currency.CurrencyUtils
import app.facebook.FacebookManager
import coupon.exchange.GaTracker
import kotlinx.coroutines.launch
import app.settings2.LocaleCurrencySettings
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.miredor.ProductCardEntity
import recommend.ProductInfo
import recommend.TrackingInfo
import app.resources.StringIds
import app.salepage.ui.SalePageOrder
import app.salepage.ui.SearchOrder
import analytics.sdk.EmarsysInitializer
import analytics.sdk.InsiderInitializer
import analytics.sdk.QuantumGraphInitializer
import app.settings.AppConfig
import app.settings.CmsConfig
import app.settings.ConditionType
import app.tracking.event.CheckoutProgressEvent
import app.tracking.event.EcommercePurchaseEvent
import app.tracking.event.TrackingSalePage
import app.tracking.utm.UtmInfo
import app.tracking.utm.UtmKey
import app.tracking.utm.UtmParser
import java.math.BigDecimal
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Currency
import java.util.Date
import java.util.Locale
import java.util.UUID

/**
 * The companion's instance, getInstance, instanceLazy and InstanceHolder.getInstance2 all resolve
 * to the same lazily built object. Trackers that initialize sets on it are therefore seen by every
 * caller that goes through those accessors.
 */
class AnalyticsTracker {

    /**
     * Each tracker field stays null until initialize runs. The three optional ones also stay null
     * afterwards when their SDK initializer reports disabled, so the methods below test each field
     * before use, either with an if or with a safe call.
     */
    internal var firebaseTracker: FirebaseEventLogger? = null
    var customTracker: CheckoutAnalytics? = null
    var crmTracker: ScreenTracker? = null
    var userTracker: EmarsysTracker? = null
    var marketingTracker: InsiderTracker? = null
    /**
     * The view type of the last non-popup screen sent through trackView. trackView and
     * trackFirebaseView report it as the origin (view_from) of the next view. It is null until the
     * first such view.
     */
    private var currentScreenName: String? = null

    /**
     * Creates the Firebase logger and the shop's CheckoutAnalytics on every call. The crmTracker,
     * userTracker and marketingTracker are created only when the matching initializer's isEnabled
     * is true at that moment. A second call replaces the trackers it creates, but an optional
     * tracker made earlier stays in place if its SDK has since been disabled, because these fields
     * are only ever assigned here, never cleared.
     */
    fun initialize(app: Application) {
        firebaseTracker = FirebaseEventLogger()
        customTracker = CheckoutAnalytics(app, UserPreferences(), AppSettings(), CmsAdapter.getInstance())
        if (QuantumGraphInitializer.isEnabled()) {
            crmTracker = ScreenTracker()
        }
        if (EmarsysInitializer.isEnabled()) {
            userTracker = EmarsysTracker()
        }
        if (InsiderInitializer.isEnabled()) {
            marketingTracker = InsiderTracker()
        }
    }

    /**
     * Sends the cart to Emarsys asynchronously: trackCart runs in a coroutine on the tracker's own
     * scope, so this method returns before the send finishes. The local copy keeps the launched
     * block on the tracker that was checked, even if userTracker is reassigned meanwhile. Nothing
     * happens when the tracker is missing or Emarsys is disabled.
     */
    fun refreshUserData() {
        val tracker = userTracker
        if (tracker != null && EmarsysInitializer.isEnabled()) {
            tracker.scope.launch {
                tracker.trackCart()
            }
        }
    }

    /** A product (sale page) view for the recommender (Emarsys' item view, keyed by the sale page id). */
    fun recordProductView(salePageId: Int, title: String?) {
        // Calls the static EmarsysTracker directly, so it runs whether or not initialize has
        // created userTracker.
        EmarsysTracker.trackItemView(salePageId.toString())
    }

    /**
     * Logs a Firebase screen view without changing currentScreenName. The previous screen goes as
     * the origin, with no view id and the popup flag off. The title and both details pass through
     * truncate, so any of them reaching 100 characters is shortened.
     */
    fun trackFirebaseView(type: String, firstDetail: String?, secondDetail: String?, viewTitle: String?) {
        if (firebaseTracker != null) {
            firebaseTracker!!.logScreenView(
                type,
                viewTitle?.let { truncate(it) },
                null,
                currentScreenName,
                false,
                firstDetail?.let { truncate(it) },
                secondDetail?.let { truncate(it) }
            )
        }
    }

    /**
     * Turns a link's utm-style query parameters into one Firebase bundle and passes the raw query
     * text on to the shop's own tracker. Nothing is sent when the link has no query at all.
     */
    fun trackCampaignParameters(url: Uri) {
        val query = url.query
        if (query != null) {
            // When the parser returns null, no Firebase event is sent, but the raw query still
            // reaches customTracker below.
            val utmParse = UtmParser.parseQueryParams(url)
            var utmInfo: UtmInfo? = null
            if (utmParse != null) {
                utmInfo = UtmInfo()
                // Keys other than the nine UtmKey names checked here are skipped. A field whose
                // key never appears keeps whatever value UtmInfo starts with.
                for ((key, value1) in utmParse) {
                    if (key == UtmKey.UTM_CAMPAIGN.key) {
                        utmInfo.utmCampaign = value1
                    } else if (key == UtmKey.UTM_SOURCE.key) {
                        utmInfo.utmSource = value1
                    } else if (key == UtmKey.UTM_MEDIUM.key) {
                        utmInfo.utmMedium = value1
                    } else if (key == UtmKey.UTM_CONTENT.key) {
                        utmInfo.utmContent = value1
                    } else if (key == UtmKey.UTM_TERM.key) {
                        utmInfo.utmTerm = value1
                    } else if (key == UtmKey.ACLID.key) {
                        utmInfo.utmAclid = value1
                    } else if (key == UtmKey.CP1.key) {
                        utmInfo.utmCp1 = value1
                    } else if (key == UtmKey.GCLID.key) {
                        utmInfo.utmGclid = value1
                    } else if (key == UtmKey.FBCLID.key) {
                        utmInfo.utmFbclid = value1
                    }
                }
            }
            if (utmInfo != null && firebaseTracker != null) {
                val utmCampaign = utmInfo.utmCampaign
                val utmMedium = utmInfo.utmMedium
                val utmSource = utmInfo.utmSource
                val utmContent = utmInfo.utmContent
                val utmTerm = utmInfo.utmTerm
                val utmAclid = utmInfo.utmAclid
                val utmCp1 = utmInfo.utmCp1
                val utmGclid = utmInfo.utmGclid
                val utmFbclid = utmInfo.utmFbclid
                // The same bundle is logged twice, as campaign_parameters and as campaign_details,
                // so both events carry all nine keys, with null for absent values.
                val bundle = bundleOf(
                    "campaign" to utmCampaign,
                    "medium" to utmMedium
                )
                bundle.putString("source", utmSource)
                bundle.putString("content", utmContent)
                bundle.putString("term", utmTerm)
                bundle.putString("aclid", utmAclid)
                bundle.putString("cp1", utmCp1)
                bundle.putString("gclid", utmGclid)
                bundle.putString("fbclid", utmFbclid)
                firebaseTracker!!.analytics.logEvent("campaign_parameters", bundle)
                firebaseTracker!!.analytics.logEvent("campaign_details", bundle)
            }
            // A query that is present but empty is not forwarded; a non-empty one is forwarded
            // even when the parser found no utm keys.
            if (query.isNotEmpty()) {
                customTracker?.trackQuery(query)
            }
        }
    }

    /**
     * A plain, non-popup view whose origin falls back to currentScreenName.
     */
    fun trackViewWithDefaults(viewType: String?, viewTitle: String?, viewId: String?) {
        trackView(viewType, viewTitle, viewId, null, false)
    }

    fun trackView(
        viewType: String?,
        viewTitle: String?,
        viewId: String?,
        fromType: String?,
        isPopup: Boolean
    ) {
        // The origin is the caller's fromType when given, otherwise the screen recorded by the
        // previous non-popup view. It is read before currentScreenName is updated below, so it
        // names the screen before this one.
        val view_from = fromType ?: currentScreenName
        if (firebaseTracker != null) {
            firebaseTracker!!.logScreenView(
                viewType,
                viewTitle,
                viewId,
                view_from,
                isPopup,
                null,
                null
            )
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(viewType, "view_type")
            eventBuilder.put(viewTitle, "view_title")
            eventBuilder.put(viewId, "view_id")
            eventBuilder.put(view_from, "view_from")
            // Popups are sent under popup_view and ordinary screens under view, each with the same
            // four fields.
            if (isPopup) eventBuilder.setEventName("popup_view") else eventBuilder.setEventName(
                "view"
            )
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
        // Only full screens move currentScreenName. A popup leaves it alone, so the views after it
        // still name the screen beneath it as their origin. For example, screen A, then popup P,
        // then screen B gives B the origin A, and P also reports A.
        if (!isPopup) currentScreenName = viewType
        // The view type is compared with localized string resources, so category and wish list
        // pages get extra calls only when callers pass exactly those strings. A category page goes
        // to the CRM, to Emarsys (only with a non-null title) and to Insider's listing visit. The
        // wish list page sends Insider's wishlist_page_view.
        if (viewType == AppContextHolder.context.resources
                .getString(StringIds.fa_sale_page_category)
        ) {
            if (crmTracker != null) crmTracker!!.trackCategoryView(viewTitle, viewId)
            if (viewTitle != null && userTracker != null) EmarsysTracker.trackCategoryView(
                viewTitle
            )
            if (marketingTracker != null) marketingTracker!!.trackListingVisit(
                viewId,
                viewTitle
            )
        } else if (viewType == AppContextHolder.context.resources
                .getString(StringIds.fa_wish_list)
        ) {
            if (marketingTracker != null) marketingTracker!!.trackEvent("wishlist_page_view")
        }
    }

    /** The shopper reached a promotion's page (PromoteActivity): a view of the promotion engine's screen with the promotion's id. */
    fun logReachPromotion(promotionId: Int) {
        // The promotion id goes as the view id, with no title. Because this is not a popup, the
        // promotion engine's view type also becomes currentScreenName.
        trackViewWithDefaults(AppContextHolder.context.getString(StringIds.fa_promotion_engine), null, promotionId.toString())
    }

    /**
     * Firebase and the shop's tracker are the only back ends for app_open. Both receive the open
     * type and the notification permission flag as a Boolean.
     */
    fun trackAppOpen(analyticsOpenType: String?, isAllowNotification: Boolean) {
        if (firebaseTracker != null) {
            val bundle = Bundle()
            bundle.putString("open_type", analyticsOpenType)
            bundle.putBoolean("notification_allow", isAllowNotification)
            firebaseTracker!!.analytics.logEvent("app_open", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(analyticsOpenType, "open_type")
            eventBuilder.put(isAllowNotification, "notification_allow")
            eventBuilder.setEventName("app_open")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
    }

    fun trackNotificationOpened(
        messageTitle: String?,
        messageContent: String?,
        openType: String?,
        landingPage: String?,
        extraParams: HashMap<String, String>?
    ) {
        if (firebaseTracker != null) {
            val bundle = bundleOf(
                "message_title" to messageTitle,
                "content" to messageContent
            )
            bundle.putString("open_type", openType)
            bundle.putString("landing_page", landingPage)
            firebaseTracker!!.analytics.logEvent("notification_opened", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(messageTitle, "message_title")
            eventBuilder.put(messageContent, "content")
            eventBuilder.put(openType, "open_type")
            eventBuilder.put(landingPage, "landing_page")
            eventBuilder.setEventName("notification_opened")
            val eventMap = eventBuilder.build()
            // The caller's extraParams are merged into the shop tracker's map after build, and
            // only there, so extra keys never reach the Firebase notification_opened event.
            CheckoutAnalytics.addExtraParams(eventMap, extraParams)
            customTracker!!.sender.send(eventMap)
        }
    }

    fun trackCheckoutProgress(
        step: String?,
        checkoutStep: Int,
        ver: String?,
        cartProductItemList: List<CheckoutProgressEvent.Product>?
    ) {
        // checkout_progress goes only to the shop's tracker and to Insider; Firebase is not called
        // here. The product list is used only by Insider.
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(checkoutStep, "checkout_step")
            eventBuilder.put(step, "checkout_step_title")
            eventBuilder.put(ver, "ver")
            eventBuilder.setEventName("checkout_progress")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
        if (marketingTracker != null) marketingTracker!!.trackCheckoutStep(
            checkoutStep,
            cartProductItemList
        )
    }

    /**
     * A tap on a screen's control, sent as the analytics' content selection ("select_content"): what was
     * tapped ([contentType], e.g. the control's analytics id), the item's id and name, the screen's type, id
     * and title; missing parts go as empty text (the title is left out).
     */
    fun sendClickEvent(
        contentType: String?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        viewId: String?,
        viewTitle: String?,
    ) {
        firebaseTracker?.logSelectContent(contentType ?: "", itemId ?: "", itemName ?: "", viewType ?: "", viewId ?: "", viewTitle)
    }

    /** A GA event of category, action and label (the companion's trackGaLabeledEvent). */
    /**
     * A share tap, as a Firebase "share" event: the button, what was shared (content type, item
     * id), how (method), and the screen it was on (view type and title); null values are left out.
     */
    fun trackFaShare(
        buttonName: String?,
        contentType: String?,
        method: String?,
        viewType: String?,
        itemId: String?,
        viewTitle: String?,
    ) {
        if (firebaseTracker != null) {
            val bundle = Bundle()
            buttonName?.let { bundle.putString("button_name", it) }
            contentType?.let { bundle.putString("content_type", it) }
            method?.let { bundle.putString("method", it) }
            viewType?.let { bundle.putString("view_type", it) }
            itemId?.let { bundle.putString("item_id", it) }
            // Of the six values, only the view title passes through truncate: a 150-character
            // title arrives as 97 characters plus "...".
            viewTitle?.let { bundle.putString("view_title", truncate(it)) }
            firebaseTracker!!.analytics.logEvent("share", bundle)
        }
    }

    /**
     * The product page's Facebook content view ("fb_mobile_content_view", valued at the price): the
     * sale page's id, title and main category, and the search term it was found with when there is one.
     */
    fun trackFbContentView(context: Context?, price: Double, categoryId: Int, salePageId: Int, title: String?, searchString: String?, eventId: String) {
        // Goes straight to FacebookManager without checking any tracker field. The price is the
        // event's value and is not repeated in the bundle. The ids go as integers, and the
        // currency is whatever getCurrencyCode returns at call time.
        val bundle = Bundle()
        bundle.putString("fb_content_type", FacebookEvents.productEvent)
        bundle.putInt("fb_content_id", salePageId)
        bundle.putString("fb_description", title)
        bundle.putString("fb_currency", getCurrencyCode())
        bundle.putInt("fb_content_category", categoryId)
        searchString?.let { bundle.putString("fb_search_string", it) }
        FacebookManager.getInstance().logValueEvent(context, "fb_mobile_content_view", price, bundle, eventId)
    }

    /**
     * The product page's item view (Firebase "view_item"): the item (name, id, price) with its
     * category, picture and whether it can be bought, under the page kind's event name.
     */
    fun trackViewItem(name: String?, id: String, price: Double, category: String?, categoryId: Int, imageUrl: String, isAvailable: Boolean, eventName: String, eventId: String) {
        // buildItemBundle lays down the name, id and price, and the fields below are added to that
        // same bundle. It is then logged as the whole view_item event, not nested in an items
        // array. The page kind's event name travels under view_type, and nothing is logged before
        // initialize.
        val bundle = FirebaseEventLogger.buildItemBundle(name, id, price = price)
        bundle.putString("item_category", category)
        bundle.putString("item_category_id", categoryId.toString())
        bundle.putString("image_url", imageUrl)
        bundle.putBoolean("availability", isAvailable)
        bundle.putString("view_type", eventName)
        bundle.putString("event_id", eventId)
        firebaseTracker?.analytics?.logEvent("view_item", bundle)
    }

    /**
     * Forwards to the companion's trackGaLabeledEvent, which joins the three parts with
     * underscores into one text sent with the fixed "event" argument.
     */
    fun trackGaEventTriple(category: String?, action: String?, label: String?) {
        trackGaLabeledEvent(category, action, label)
    }

    fun trackCustomEvent(
        eventName: String?,
        paramName: String?,
        paramValue: String?,
        event1: String?,
        event2: String?,
        event3: String?
    ) {
        // Both calls receive the same six arguments, and either is skipped when its tracker is
        // missing.
        firebaseTracker?.logCustomEvent(eventName, paramName, paramValue, event1, event2, event3)
        customTracker?.logEvent(eventName, paramName, paramValue, event1, event2, event3)
    }

    /**
     * A board's (staff look's) video started playing, as the analytics' video event "video_start":
     * its length in whole seconds, the board's work id and the video's url.
     */
    fun sendVideoStart(durationSeconds: Int, workId: String, videoUrl: String) {
        logVideoEvent("video_start", durationSeconds, workId, videoUrl, null)
    }

    /** A board's video reached [percent] ("10%", "25%", "50%", "75%"), as "video_progress". */
    fun sendVideoProgress(durationSeconds: Int, workId: String, videoUrl: String, percent: String) {
        logVideoEvent("video_progress", durationSeconds, workId, videoUrl, percent)
    }

    /** A board's video played to its end, as "video_complete". */
    fun sendVideoComplete(durationSeconds: Int, workId: String, videoUrl: String) {
        logVideoEvent("video_complete", durationSeconds, workId, videoUrl, null)
    }

    /**
     * Shared by the three video methods. Duration, work id and url are always put; video_percent
     * is added only when percent is not null, which among those callers is only the progress
     * event.
     */
    private fun logVideoEvent(event: String, durationSeconds: Int, workId: String, videoUrl: String, percent: String?) {
        val bundle = bundleOf(
            "video_duration" to durationSeconds,
            "item_id" to workId,
            "video_url" to videoUrl,
        )
        percent?.let { bundle.putString("video_percent", it) }
        firebaseTracker?.analytics?.logEvent(event, bundle)
    }

    fun trackRemoveFromCart(
        price: Double?,
        quantity: Long?,
        itemId: String?,
        itemName: String?,
        skuId: String?,
        skuName: String?,
        phone: String?
    ) {
        // Firebase gets the item as a one-element items array inside the outer event bundle. value
        // is the price as given, so price 200 with quantity 3 sends value 200 and quantity 3. When
        // price is null the value key is left out, but the currency is still set.
        if (firebaseTracker != null) {
            val str = getCurrencyCode()
            val bundle = FirebaseEventLogger.buildItemBundle(
                itemName,
                itemId,
                quantity,
                price,
                skuId,
                skuName
            )
            val bundle2 = Bundle()
            if (price != null) {
                bundle2.putDouble("value", price)
            }
            bundle2.putString("currency", str)
            val bundles = arrayOf(bundle)
            bundle2.putParcelableArray("items", bundles)
            firebaseTracker!!.analytics.logEvent("remove_from_cart", bundle2)
        }
        // The shop's tracker receives the same facts as flat keys. Price and quantity are omitted
        // when null, and this send carries no event id.
        if (customTracker != null) {
            val currencyCode = getCurrencyCode()
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(itemName, "item_name")
            eventBuilder.put(itemId, "item_id")
            if (price != null) {
                eventBuilder.put(price, "price")
            }
            eventBuilder.put(currencyCode, "currency")
            eventBuilder.put(skuId, "sku_id")
            eventBuilder.put(skuName, "sku_name")
            if (quantity != null) {
                eventBuilder.put(quantity, "quantity")
            }
            eventBuilder.setEventName("remove_from_cart")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
        // The CRM also gets the phone passed by the caller, while Insider receives only the item
        // id.
        if (crmTracker != null) crmTracker!!.trackRemoveFromCart(
            itemName,
            itemId,
            price,
            phone
        )
        if (marketingTracker != null) marketingTracker!!.removeFromCart(itemId)
    }

    fun trackRemoveFromWishlist(
        id: String?,
        name: String?,
        price: Double?,
        layoutType: String?,
        phone: String?
    ) {
        // Unlike the cart events, Firebase gets the item fields at the top level of
        // remove_from_wishlist, with no items array and no value key. Only the CRM gets the layout
        // type and phone.
        if (firebaseTracker != null) {
            val currencyCode = getCurrencyCode()
            val bundle = bundleOf(
                "item_id" to id,
                "item_name" to name
            )
            if (price != null) {
                bundle.putDouble("price", price)
            }
            bundle.putString("currency", currencyCode)
            firebaseTracker!!.analytics.logEvent("remove_from_wishlist", bundle)
        }
        if (customTracker != null) {
            val currencyCode = getCurrencyCode()
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(id, "item_id")
            eventBuilder.put(name, "item_name")
            if (price != null) {
                eventBuilder.put(price, "price")
            }
            eventBuilder.put(currencyCode, "currency")
            eventBuilder.setEventName("remove_from_wishlist")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
        if (crmTracker != null) crmTracker!!.trackRemoveFromWishlist(
            name,
            id,
            price,
            layoutType,
            phone
        )
    }

    /** A home layout row's tap, under its slot's label (trackLayoutTemplateEvent). */
    fun trackLayoutTemplate(label: String?) = trackLayoutTemplateEvent(label)

    /** The tracker as the home layout's rows read it. */
    object InstanceHolder {
        // Java callers reach the shared instance through this holder; it returns the same object
        // as the companion's instance.
        @JvmStatic
        fun getInstance2(): AnalyticsTracker = instance
    }

    fun trackSearchResult(itemIndex: Int?, viewType: String?, layoutType: String?, viewId: String?) {
        if (firebaseTracker != null) {
            val bundle = bundleOf(
                "view_type" to viewType,
                "layout_type" to layoutType
            )
            if (itemIndex != null) {
                bundle.putInt("index", itemIndex)
            }
            // The viewId argument is sent under the key title, both here and in the shop tracker
            // below. The index key is omitted when itemIndex is null.
            bundle.putString("title", viewId)
            firebaseTracker!!.analytics.logEvent("result_way", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(viewType, "view_type")
            eventBuilder.put(layoutType, "layout_type")
            if (itemIndex != null) {
                eventBuilder.put(itemIndex, "index")
            }
            eventBuilder.put(viewId, "title")
            eventBuilder.setEventName("result_way")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
    }

    /** A keyword search to Facebook (its "searched" event), with the search type as the content type. */
    fun trackFacebookSearch(eventId: String, context: Context?, searchType: String?) {
        FacebookManager.getInstance().logEvent(
            context,
            "fb_mobile_search",
            eventId,
            bundleOf("fb_content_type" to searchType)
        )
    }

    /** A keyword search to Firebase: the term, how many products it found and the search type. */
    fun trackFirebaseSearchTerm(searchTerm: String?, numberOfProducts: Int?, searchType: String?) {
        if (firebaseTracker != null) {
            // search_term and search_type are always put, as null when missing, but
            // number_of_products only when known.
            val bundle = bundleOf("search_term" to searchTerm, "search_type" to searchType)
            if (numberOfProducts != null) {
                bundle.putInt("number_of_products", numberOfProducts)
            }
            firebaseTracker!!.analytics.logEvent("search", bundle)
        }
    }

    /** A keyword search to the shop's own tracker, with the visit's session id. */
    fun trackCustomSearch(searchTerm: String?, searchType: String?, numberOfProducts: Int?, sessionId: String?) {
        // This carries the session id, which trackFirebaseSearchTerm does not. They are separate
        // calls, so a search reported to both back ends needs both methods called.
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(searchTerm, "search_term")
            eventBuilder.put(searchType, "search_type")
            if (numberOfProducts != null) {
                eventBuilder.put(numberOfProducts, "number_of_products")
            }
            eventBuilder.put(sessionId, "session_id")
            eventBuilder.setEventName("search")
            customTracker!!.sender.send(eventBuilder.build())
        }
    }

    /** A keyword search to the CRM tracker. */
    fun trackCMSearch(searchTerm: String) {
        crmTracker?.trackSearch(searchTerm)
    }

    fun trackSearchFilter(
        paymentType: String?,
        shippingType: String?,
        minValue: Double?,
        maxValue: Double?,
        category: String?,
        currencyCode: String?,
        searchText: String?
    ) {
        if (firebaseTracker != null) {
            val bundle = Bundle()
            // Payment, shipping and category are left out when null or blank, while currency and
            // search text are only null-checked. For example, shippingType "  " drops the shipping
            // key, but searchText "" still puts an empty search value.
            if (paymentType != null && !paymentType.isBlank()) {
                bundle.putString("payment", paymentType)
            }
            if (shippingType != null && !shippingType.isBlank()) {
                bundle.putString("shipping", shippingType)
            }
            if (minValue != null) {
                bundle.putDouble("min_value", minValue)
            }
            if (maxValue != null) {
                bundle.putDouble("max_value", maxValue)
            }
            if (category != null && !category.isBlank()) {
                bundle.putString("item_category", category)
            }
            if (currencyCode != null) {
                bundle.putString("currency", currencyCode)
            }
            if (searchText != null) {
                bundle.putString("search", searchText)
            }
            firebaseTracker!!.analytics.logEvent("search_filter", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            if (paymentType != null && !paymentType.isBlank()) {
                eventBuilder.put(paymentType, "payment")
            }
            if (shippingType != null && !shippingType.isBlank()) {
                eventBuilder.put(shippingType, "shipping")
            }
            if (minValue != null) {
                eventBuilder.put(minValue, "min_value")
            }
            if (maxValue != null) {
                eventBuilder.put(maxValue, "max_value")
            }
            if (category != null && !category.isBlank()) {
                eventBuilder.put(category, "item_category")
            }
            if (currencyCode != null) {
                eventBuilder.put(currencyCode, "currency")
            }
            if (searchText != null) {
                eventBuilder.put(searchText, "search")
            }
            eventBuilder.setEventName("search_filter")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
    }

    fun trackLogin(loginDuration: Long?, loginType: String?, loginStatus: String?) {
        if (firebaseTracker != null) {
            val bundle = bundleOf(
                "method" to loginType
            )
            if (loginDuration != null) {
                bundle.putLong("duration", loginDuration)
            }
            bundle.putString("status", loginStatus)
            firebaseTracker!!.analytics.logEvent("login", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(loginType, "method")
            eventBuilder.put(loginStatus, "status")
            if (loginDuration != null) {
                eventBuilder.put(loginDuration, "duration")
            }
            eventBuilder.setEventName("login")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
        // Each login also sets the CRM user property joined_at to the current time as formatted by
        // ScreenTracker.formatDate, or to empty text when that returns null. trackSignUp does the
        // same.
        if (crmTracker != null) crmTracker!!.trackLogin()
        if (crmTracker != null) crmTracker!!.setUserProperty(
            "joined_at",
            ScreenTracker.formatDate(Date()) ?: ""
        )
    }

    fun trackSignUp(signUpType: String?, signUpStatus: String?, signUpDuration: Long?, eventId: String) {
        if (firebaseTracker != null) {
            val bundle = bundleOf(
                "method" to signUpType,
                "status" to signUpStatus
            )
            if (signUpDuration != null) {
                bundle.putLong("duration", signUpDuration)
            }
            firebaseTracker!!.analytics.logEvent("sign_up", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(signUpType, "method")
            eventBuilder.put(signUpStatus, "status")
            if (signUpDuration != null) {
                eventBuilder.put(signUpDuration, "duration")
            }
            eventBuilder.setEventName("sign_up")
            val eventMap = eventBuilder.build()
            // Only the shop tracker's send carries eventId; the Firebase sign_up event has no
            // event id.
            customTracker!!.sender.send(eventMap, eventId)
        }
        if (crmTracker != null) crmTracker!!.trackSignUp()
        if (crmTracker != null) crmTracker!!.setUserProperty(
            "joined_at",
            ScreenTracker.formatDate(Date()) ?: ""
        )
        // Insider hears of sign-ups here, but trackLogin does not call it.
        if (marketingTracker != null) marketingTracker!!.trackSignUp()
    }

    /**
     * Reported to the shop's tracker only, and nothing happens when that tracker is missing.
     */
    fun trackThirdPartyNotification(agency: String) {
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(agency, "agency")
            eventBuilder.setEventName("third_party_notification")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
    }

    /** [trackFbAddToCart] under the name the add-to-cart callers use on the tracker (the promotion basket, the product cards). */
    fun logAddToCart(context: Context?, price: Double, salePageId: Int, title: String, quantity: Int, eventId: String) =
        trackFbAddToCart(context, price, salePageId, title, quantity, eventId)

    fun trackAddToCart(
        quantity: Long?,
        itemId: String?,
        itemName: String?,
        price: Double?,
        skuId: String?,
        skuName: String?,
        viewType: String?,
        layoutType: String?,
        categoryName: String?,
        categoryId: String?,
        eventId: String
    ) {
        if (firebaseTracker != null) {
            val str = getCurrencyCode()
            val bundle = FirebaseEventLogger.buildItemBundle(
                itemName,
                itemId,
                quantity,
                price,
                skuId,
                skuName
            )
            val bundle2 = Bundle()
            if (price != null) {
                // As in trackRemoveFromCart, value is the price alone, and view_type is added
                // beside it. Layout type and category go only to the CRM and Insider.
                bundle2.putDouble("value", price)
            }
            bundle2.putString("currency", str)
            bundle2.putString("view_type", viewType)
            val bundles = arrayOf(bundle)
            bundle2.putParcelableArray("items", bundles)
            firebaseTracker!!.analytics.logEvent("add_to_cart", bundle2)
        }
        if (customTracker != null) {
            val currencyCode = getCurrencyCode()
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            if (quantity != null) {
                eventBuilder.put(quantity, "quantity")
            }
            eventBuilder.put(itemName, "item_name")
            eventBuilder.put(itemId, "item_id")
            if (price != null) {
                eventBuilder.put(price, "price")
            }
            eventBuilder.put(currencyCode, "currency")
            eventBuilder.put(skuId, "sku_id")
            eventBuilder.put(skuName, "sku_name")
            eventBuilder.put(viewType, "view_type")
            eventBuilder.setEventName("add_to_cart")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap, eventId)
        }
        if (crmTracker != null) crmTracker!!.trackAddToCart(
            itemName,
            itemId,
            price,
            layoutType,
            categoryName
        )
        // A null id or name is replaced by empty text for Insider, which also gets the currency
        // from a fresh getCurrencyCode call.
        if (marketingTracker != null) marketingTracker!!.addToCart(
            price, itemId.orEmpty(), itemName.orEmpty(), categoryId,
            categoryName, getCurrencyCode()
        )
    }

    fun trackAddToWishlist(
        price: Double?,
        itemId: String?,
        itemName: String?,
        viewType: String?,
        layoutType: String?,
        categoryName: String?,
        eventId: String
    ) {
        if (firebaseTracker != null) {
            val currencyCode = getCurrencyCode()
            // A wishlist entry is recorded with quantity 1 and no SKU, so the outer value equals
            // the item's price whenever price is given.
            val bundle =
                FirebaseEventLogger.buildItemBundle(itemName, itemId, 1L, price)
            val bundle2 = Bundle()
            if (price != null) {
                bundle2.putDouble("value", price)
            }
            bundle2.putString("currency", currencyCode)
            bundle2.putString("view_type", viewType)
            val bundles = arrayOf(bundle)
            bundle2.putParcelableArray("items", bundles)
            firebaseTracker!!.analytics.logEvent("add_to_wishlist", bundle2)
        }
        if (customTracker != null) {
            val currencyCode = getCurrencyCode()
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(itemId, "item_id")
            eventBuilder.put(itemName, "item_name")
            if (price != null) {
                eventBuilder.put(price, "price")
            }
            eventBuilder.put(currencyCode, "currency")
            eventBuilder.put(viewType, "view_type")
            eventBuilder.setEventName("add_to_wishlist")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap, eventId)
        }
        if (crmTracker != null) {
            crmTracker!!.trackAddToWishlist(
                itemName, itemId, price, layoutType, categoryName
            )
        }
        // Insider receives only the name, with null turned into empty text.
        if (marketingTracker != null) marketingTracker!!.addToWishlist(itemName.orEmpty())
    }

    fun trackItemListView(recommendProduct: ProductInfo) {
        if (customTracker != null) {
            val currencyCode = getCurrencyCode()
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            val trackingInfo: TrackingInfo = recommendProduct.trackingInfo
            eventBuilder.put(trackingInfo.listId, "item_list_id")
            eventBuilder.put(recommendProduct.listName, "item_list_name")
            eventBuilder.put(trackingInfo.contentType, "content_type")
            eventBuilder.put(trackingInfo.contentSource, "content_source")
            eventBuilder.put(trackingInfo.viewType, "view_type")
            eventBuilder.put(currencyCode, "currency")
            eventBuilder.setEventName("view_item_list")
            val eventMap = eventBuilder.build()
            // params.size is read after build, so product numbering starts right after the event's
            // own parameters. For example, if the builder holds six parameters, the first product
            // (index 0) gets position 7 and the second gets position 8.
            val eventParamsSize = eventBuilder.params.size
            // An optional map in the tracking extras, from sale page id text to a fallback type.
            // When the map is absent, is not a Map, or lacks a product's id, that product's value
            // is empty text.
            val fallbackTypeMap = recommendProduct.trackingInfo.extras["FallbackTypeMap"] as? Map<*, *>

            // Each product writes its entries after the event's own parameters, numbered from 1.
            recommendProduct.products.forEachIndexed { index, product ->
                val productCard: ProductCardEntity = product
                val position = eventParamsSize + index + 1
                eventMap.put(String.format("evtk%d", position), "item_id")
                eventMap.put(String.format("evtk%d", position), "item_name")
                eventMap.put(String.format("evtk%d", position), "price")
                eventMap.put(String.format("evtk%d", position), "affiliation")
                eventMap.put(
                    String.format("evtvs%d", position),
                    productCard.salePageId.toString()
                )
                eventMap.put(
                    String.format("evtvs%d", position),
                    productCard.title
                )
                eventMap.put(
                    String.format("evtvd%d", position),
                    productCard.price.toString()
                )
                eventMap[String.format(
                    "evtvs%d",
                    position
                )] = fallbackTypeMap?.get(productCard.salePageId.toString())?.toString() ?: ""
            }
            customTracker!!.sender.send(eventMap)
        }
        // Firebase gets the same products as an items array, one bundle per product in list order.
        // Each bundle has the sale page id as text and the fallback type as affiliation, or empty
        // text when there is none.
        if (firebaseTracker != null) {
            val currencyCode = getCurrencyCode()
            val trackingInfo = recommendProduct.trackingInfo
            val fallbackTypeMap = trackingInfo.extras["FallbackTypeMap"] as? Map<*, *>
            val bundle = Bundle()
            bundle.putString("item_list_id", trackingInfo.listId)
            bundle.putString("item_list_name", recommendProduct.listName)
            bundle.putString("content_type", trackingInfo.contentType)
            bundle.putString("view_type", trackingInfo.viewType)
            bundle.putString("content_source", trackingInfo.contentSource)
            bundle.putString("currency", currencyCode)
            val bundles = recommendProduct.products.map {
                val bundle2 = Bundle()
                bundle2.putString("item_id", it.salePageId.toString())
                bundle2.putString("item_name", it.title)
                bundle2.putDouble("price", it.price.toDouble())
                bundle2.putString(
                    "affiliation",
                    fallbackTypeMap?.get(it.salePageId.toString())?.toString() ?: ""
                )
                bundle2
            }
            bundle.putParcelableArray("items", bundles.toTypedArray())
            firebaseTracker!!.analytics.logEvent("view_item_list", bundle)
        }
    }

    /** The cart was shown: Firebase's view_cart with the cart's total and one item a line (sale page, title, quantity, price paid). */
    fun trackShoppingCart(shoppingCart: ShoppingCartV4) {
        // Nothing is logged before initialize. Lines of every group are flattened in group order,
        // one item per line, with no merging of repeated sale pages. A cart without data logs an
        // empty items array and value 0.0.
        val tracker = firebaseTracker ?: return
        val items = (shoppingCart.shoppingCartData?.salePageGroupList ?: emptyList()).flatMap { it.telreMex }.map { line ->
            Bundle().apply {
                putString("item_id", line.salePageId.toString())
                putString("item_name", line.title)
                putLong("quantity", line.qty.toLong())
                putDouble("price", line.averagePayment.toDouble())
            }
        }
        val bundle = Bundle()
        bundle.putString("currency", getCurrencyCode())
        bundle.putDouble("value", shoppingCart.shoppingCartData?.totalPayment?.toDouble() ?: 0.0)
        bundle.putParcelableArray("items", items.toTypedArray())
        tracker.analytics.logEvent("view_cart", bundle)
    }

    fun trackPurchase(
        context: Context,
        shoppingCart: ShoppingCartV4,
        transcationId: String?,
        eventId: String
    ) {
        // Facebook is called unconditionally. After it come the CRM, Firebase, the shop's tracker
        // and Emarsys, each only when present, and all fed from the same cart.
        val productIds: List<Int> = getProductIds(shoppingCart)
        val productNames: List<String> = getProductTitles(shoppingCart)
        val numItems: Int = shoppingCart.shoppingCartData?.totalQty ?: 0
        // The ids and titles come from the same flattening order, so name i belongs to id i. The
        // ids become an array of quoted strings: ids 12 and 34 give ["12","34"].
        val k = toJsonString(productIds)
        val joinProductNames = joinProductNames(productNames, productIds)
        val currencyCode = getCurrencyCode()
        val totalPayment = shoppingCart.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        // When shoppingCartData is null, the !! throws and the catch turns that into false, so
        // CouponUsed is "0". Any positive coupon slave id gives "1".
        val isCoupon: Boolean = try {
            shoppingCart.shoppingCartData!!.selectedECouponSlaveId > 0L
        } catch (e: Exception) {
            false
        }
        val shippingFee = shoppingCart.shoppingCartData?.totalFee?.toDouble() ?: 0.0
        val parameters = Bundle()
        parameters.putString("fb_content_type", FacebookEvents.productEvent)
        parameters.putString("fb_content_id", k)
        parameters.putString("fb_description", joinProductNames)
        parameters.putInt("fb_num_items", numItems)
        parameters.putString("fb_currency", currencyCode)
        parameters.putString("CouponUsed", if (isCoupon) "1" else "0")
        parameters.putDouble("shippingfee", shippingFee)
        parameters.putString("transaction_id", transcationId)
        // fb_content is a JSON array with one object per cart line: id and quantity as text,
        // item_price as a number. If a JSONException stops one object part way, that object is
        // still appended with the fields already put.
        val jSONArray = JSONArray()
        for (item: SalePageGroupList in shoppingCart.shoppingCartData?.salePageGroupList ?: listOf()) {
            for (salePageitem: TelreMex in item.telreMex) {
                val jSONObject = JSONObject()
                try {
                    jSONObject.put("id", salePageitem.salePageId.toString())
                    jSONObject.put("quantity", salePageitem.qty.toString())
                    jSONObject.put("item_price", salePageitem.averagePayment.toDouble())
                } catch (e3: JSONException) {
                    e3.printStackTrace()
                }
                jSONArray.put(jSONObject)
            }
        }
        parameters.putString("fb_content", jSONArray.toString())
        // The purchase amount is totalPayment as a BigDecimal. The currency object is the one for
        // Locale.TAIWAN, set apart from the fb_currency text, which comes from getCurrencyCode.
        FacebookManager.getInstance().logPurchase(
            context,
            BigDecimal.valueOf(totalPayment),
            Currency.getInstance(Locale.TAIWAN),
            parameters,
            eventId
        )
        if (crmTracker != null) {
            crmTracker!!.trackPurchase(
                shoppingCart.shoppingCartData?.totalPayment?.toDouble() ?: 0.0,
                shoppingCart.shoppingCartData?.totalQty ?: 0,
                transcationId,
                getCurrencyCode()
            )
        }
        val totalAmount = shoppingCart.shoppingCartData?.totalPayment?.toDouble() ?: 0.0
        val shipping = shoppingCart.shoppingCartData?.totalFee?.toDouble() ?: 0.0
        // A coupon is reported only for a positive selectedECouponSlaveId, as its decimal text.
        // Zero, a negative id or missing data give null, which skips trackCoupon and puts a null
        // coupon in Firebase and the shop tracker.
        val couponCode = shoppingCart.shoppingCartData?.selectedECouponSlaveId?.takeIf { it > 0L }?.toString()
        couponCode?.let { crmTracker?.trackCoupon(it) }
        val discount = shoppingCart.shoppingCartData?.totalDiscount?.toDouble() ?: 0.0
        crmTracker?.trackCartPurchase(shoppingCart, getCurrencyCode())
        if (firebaseTracker != null) {
            val bundle = Bundle()
            bundle.putString("currency", getCurrencyCode())
            bundle.putDouble("value", totalAmount)
            bundle.putString("transaction_id", transcationId)
            bundle.putDouble("shipping", shipping)
            bundle.putString("coupon", couponCode)
            bundle.putString(
                "payment_type",
                shoppingCart.shoppingCartData?.selectedCheckoutPayTypeGroup?.displayName
            )
            bundle.putString(
                "shipping_type",
                shoppingCart.shoppingCartData?.selectedCheckoutShippingTypeGroup?.name
            )
            bundle.putDouble("discount", discount)
            // ver is always null for cart-based purchases, whereas trackEcommercePurchase forwards
            // the event's own ver.
            bundle.putString("ver", null)
            // One item per sale page and SKU, keeping the first occurrence.
            val items = shoppingCart.shoppingCartData?.salePageGroupList?.flatMap { it.telreMex }
                ?.distinctBy { Pair(it.salePageId, it.saleProductSKUId) }
                ?.map {
                    // Duplicates are dropped, not summed, so the kept item has only the first
                    // matching line's quantity. Two lines of sale page 5 and SKU 9 with quantities
                    // 1 and 2 yield one item of quantity 1.
                    val itemBundle = bundleOf(
                        "item_id" to it.salePageId.toString(),
                        "item_name" to it.title
                    )
                    itemBundle.putLong("quantity", it.qty.toLong())
                    itemBundle.putDouble("price", it.averagePayment.toDouble())
                    itemBundle.putString("part_number", it.saleProductSkuOuterId)
                    itemBundle
                }
                .orEmpty()
            bundle.putParcelableArray("items", items.toTypedArray())
            firebaseTracker!!.analytics.logEvent("purchase", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(getCurrencyCode(), "currency")
            eventBuilder.put(totalAmount, "value")
            eventBuilder.put(transcationId, "transaction_id")
            eventBuilder.put(shipping, "shipping")
            eventBuilder.put(couponCode, "coupon")
            eventBuilder.put(discount, "discount")
            eventBuilder.put(null, "ver")
            eventBuilder.setEventName("ecommerce_purchase")
            val eventMap = eventBuilder.build()
            // Each sale page group is added to the shop tracker's map after build, one
            // addSalePageGroupParams call per group in cart order.
            shoppingCart.shoppingCartData?.salePageGroupList?.forEach {
                CheckoutAnalytics.addSalePageGroupParams(eventMap, it)
            }
            customTracker!!.sender.send(eventMap, eventId)
        }
        // Emarsys gets the whole cart and the transaction id, with empty text in place of a null
        // id. Insider is not called for cart-based purchases.
        if (userTracker != null) {
            EmarsysTracker.trackPurchaseCart(
                shoppingCart,
                transcationId ?: ""
            )
        }
    }

    fun trackEcommercePurchase(context: Context, event: EcommercePurchaseEvent) {
        // The event id is made here rather than taken from the caller. The same id goes to
        // Facebook and to the shop tracker's send, so both records share it.
        val eventId = newEventId()

        // Sale page ids arrive as text. Any that is null or not an integer becomes 0 in the
        // Facebook content id list: "12" and "x" give ["12","0"].
        val productIds = event.telreMex?.map { it.salePageId?.toIntOrNull() ?: 0 } ?: emptyList()
        val productNames = event.telreMex?.map { it.title.orEmpty() } ?: emptyList()
        val k = toJsonString(productIds)
        val joinProductNames = joinProductNames(productNames, productIds)
        val currencyCode = getCurrencyCode()
        val numItems: Int = event.totalQty ?: 0
        val totalPayment: Double = event.totalPayment ?: 0.0
        // For Facebook, null totals, quantity, coupon flag and fee fall back to 0, false or 0.0.
        // Below, Firebase omits value, shipping and discount when they are null; the shop tracker
        // omits value and shipping but always puts discount.
        val isCoupon: Boolean = event.isUsedCoupon ?: false
        val shippingFee: Double = event.shippingFee ?: 0.0
        val telreMex = event.telreMex
        val transcationId = event.transactionId
        val parameters = Bundle()
        parameters.putString("fb_content_type", FacebookEvents.productEvent)
        parameters.putString("fb_content_id", k)
        parameters.putString("fb_description", joinProductNames)
        parameters.putInt("fb_num_items", numItems)
        parameters.putString("fb_currency", currencyCode)
        parameters.putString("CouponUsed", if (isCoupon) "1" else "0")
        parameters.putDouble("shippingfee", shippingFee)
        parameters.putString("transaction_id", transcationId)
        val jSONArray = JSONArray()
        for (salePageItem: TrackingSalePage in telreMex.orEmpty()) {
            val jSONObject = JSONObject()
            try {
                jSONObject.put("id", salePageItem.salePageId.toString())
                jSONObject.put("quantity", salePageItem.quantity.toString())
                // A missing average payment becomes 0.0 in the Facebook content.
                jSONObject.put("item_price", salePageItem.averagePayment ?: 0.0)
            } catch (e3: JSONException) {
                e3.printStackTrace()
            }
            jSONArray.put(jSONObject)
        }
        parameters.putString("fb_content", jSONArray.toString())
        FacebookManager.getInstance().logPurchase(
            context,
            BigDecimal.valueOf(totalPayment),
            Currency.getInstance(Locale.TAIWAN),
            parameters,
            eventId
        )
        if (crmTracker != null) {
            crmTracker!!.trackPurchase(
                event.totalPayment ?: 0.0,
                event.totalQty ?: 0,
                event.transactionId,
                getCurrencyCode()
            )
        }
        // The coupon is already text on the event and is passed on as it is, without the
        // positive-number test trackPurchase applies.
        val couponCode = event.selectedCouponSlaveId
        couponCode?.let { crmTracker?.trackCoupon(it) }

        // The CRM gets the line items through its own method for event-based purchases, with the
        // current currency code.
        crmTracker?.trackEcommercePurchaseItems(getCurrencyCode(), event.telreMex)

        if (firebaseTracker != null) {
            val bundle = bundleOf("currency" to getCurrencyCode())
            val value = event.totalPayment
            if (value != null) {
                bundle.putDouble("value", value)
            }
            bundle.putString("transaction_id", event.transactionId)
            val shipping = event.shippingFee
            if (shipping != null) {
                bundle.putDouble("shipping", shipping)
            }
            bundle.putString("coupon", event.selectedCouponSlaveId)
            bundle.putString("payment_type", event.payTypeName)
            bundle.putString("shipping_type", event.shippingTypeName)
            val discount = event.discount
            if (discount != null) {
                bundle.putDouble("discount", discount)
            }
            bundle.putString("ver", event.ver)
            // One item per sale page and SKU, keeping the first occurrence.
            val items = event.telreMex.orEmpty()
                .distinctBy { Pair(it.salePageId ?: "", it.skuId ?: "") }
                .map {
                    // Null ids and SKUs count as empty text when removing duplicates, so two lines
                    // with neither id nor SKU merge into one item. A null salePageId is then sent
                    // as the text null, which is what toString gives for null.
                    val itemBundle = bundleOf(
                        "item_id" to it.salePageId.toString(),
                        "item_name" to it.title
                    )
                    // A missing quantity, price or SKU outer id becomes 0, 0.0 or empty text
                    // respectively.
                    itemBundle.putLong("quantity", it.quantity ?: 0L)
                    itemBundle.putDouble("price", it.averagePayment ?: 0.0)
                    itemBundle.putString("part_number", it.skuOuterId ?: "")
                    itemBundle
                }
            bundle.putParcelableArray("items", items.toTypedArray())
            firebaseTracker!!.analytics.logEvent("purchase", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(getCurrencyCode(), "currency")
            val value = event.totalPayment
            if (value != null) {
                eventBuilder.put(value, "value")
            }
            eventBuilder.put(event.transactionId, "transaction_id")
            val shipping = event.shippingFee
            if (shipping != null) {
                eventBuilder.put(shipping, "shipping")
            }
            eventBuilder.put(event.selectedCouponSlaveId, "coupon")
            eventBuilder.put(event.discount, "discount")
            eventBuilder.put(event.ver, "ver")
            eventBuilder.setEventName("ecommerce_purchase")
            val eventMap = eventBuilder.build()
            // Line items are appended to the shop tracker's map after build by addSalePageParams.
            CheckoutAnalytics.addSalePageParams(eventMap, event.telreMex)
            customTracker!!.sender.send(eventMap, eventId)
        }
        if (userTracker != null) {
            EmarsysTracker.trackPurchaseItems(
                event.transactionId ?: "", event.telreMex
            )
        }
        // This method is where Insider hears of purchases, with empty text for a missing
        // transaction id.
        if (marketingTracker != null) {
            marketingTracker!!.trackPurchase(event.transactionId.orEmpty(), event.telreMex)
        }
    }

    /**
     * Only the shop tracker's send receives eventId; Firebase gets the payment method alone.
     */
    fun trackPaymentMethod(paymentMethod: String?, eventId: String) {
        if (firebaseTracker != null) {
            val bundle = bundleOf(
                "payment" to paymentMethod
            )
            firebaseTracker!!.analytics.logEvent("payment_method", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(paymentMethod, "payment")
            eventBuilder.setEventName("payment_method")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap, eventId)
        }
    }

    /**
     * Follows trackPaymentMethod for the shipping choice, but the shop tracker's send has no event
     * id.
     */
    fun trackShippingMethod(shippingMethod: String?) {
        if (firebaseTracker != null) {
            val bundle = bundleOf(
                "shipping" to shippingMethod
            )
            firebaseTracker!!.analytics.logEvent("shipping_method", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(shippingMethod, "shipping")
            eventBuilder.setEventName("shipping_method")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
    }

    fun trackSortOrder(order: String?, viewType: String?) {
        // Maps the order type to a fixed method name, and the first match wins. An order that
        // matches none of them, including null, is sent as an empty method. For example,
        // PRICE_LOW_TO_HIGH's order type is sent as price_ascending.
        var methodName = ""
        if (SalePageOrder.CURATOR.orderType == order) methodName =
            "curator" else if (SalePageOrder.PRICE_HIGH_TO_LOW.orderType == order) methodName =
            "price_descending" else if (SalePageOrder.PRICE_LOW_TO_HIGH.orderType == order) methodName =
            "price_ascending" else if (SalePageOrder.NEWEST.orderType == order) methodName =
            "latest" else if (SalePageOrder.PAGE_VIEW.orderType == order) methodName =
            "popularity_view" else if (SalePageOrder.SALES.orderType == order) methodName =
            "sales" else if (SearchOrder.CORRELATION.orderType == order) methodName =
            "relativity"

        if (firebaseTracker != null) {
            val bundle = bundleOf(
                "method" to methodName,
                "view_type" to viewType
            )
            firebaseTracker!!.analytics.logEvent("sort", bundle)
        }
        if (customTracker != null) {
            val eventBuilder = CheckoutAnalytics.EventBuilder()
            eventBuilder.put(methodName, "method")
            eventBuilder.put(viewType, "view_type")
            eventBuilder.setEventName("sort")
            val eventMap = eventBuilder.build()
            customTracker!!.sender.send(eventMap)
        }
    }

    fun setUserPhoneNumber(countryCode: String, cellPhone: String) {
        // Removes one leading zero from the phone before prefixing the country code: 886 and 0123
        // give 886123, and 00123 gives 8860123. The CRM gets the combined number and, separately,
        // the country code as a user property.
        val phoneNumber = countryCode + "^0".toRegex().replace(cellPhone, "")
        if (crmTracker != null) crmTracker!!.setPhone(phoneNumber)
        if (crmTracker != null) crmTracker!!.setUserProperty(
            "country_code",
            countryCode
        )
    }

    fun setUserGender(gender: Long) {
        // Codes 1 and 2 map to male and female; any other number, including 0, is reported as
        // other. Only the CRM receives it.
        val genderName = if (gender == 1L) {
            "male"
        } else if (gender == 2L) {
            "female"
        } else {
            "other"
        }
        if (crmTracker != null) crmTracker!!.setUserProperty("gender", genderName)
    }

    @SuppressLint("SimpleDateFormat")
    fun setUserBirthday(birthday: String) {
        // The birthday is read as yyyy-MM-dd. Text that cannot be parsed raises ParseException,
        // which is caught, and no update is sent. The default lenient parser rolls out-of-range
        // parts forward, so month 13 becomes January of the next year. Parsing happens only when
        // the CRM tracker exists, and the date is then reformatted by ScreenTracker.formatDate,
        // with empty text when that returns null.
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        try {
            if (crmTracker != null) {
                val date = df.parse(birthday)
                crmTracker!!.setUserProperty(
                    "birthday",
                    ScreenTracker.formatDate(date) ?: ""
                )
            }
        } catch (ignored: ParseException) {
        }
    }

    companion object {
        /**
         * Built on first access and then reused. The JvmName lets Java reach the getter as
         * lazyInstance, while getInstance below returns the same object.
         */
        @get:JvmName("lazyInstance")
        val instance: AnalyticsTracker by lazy { AnalyticsTracker() }

        @JvmStatic
        fun getInstance(): AnalyticsTracker = instance

        /** The tracker as a Lazy (the CMS search bar's tap reads it). */
        val instanceLazy: Lazy<AnalyticsTracker> = lazy { instance }

        /** A link the app hands on (a pay page's entry link): its campaign parameters are tracked. */
        @JvmStatic
        fun trackUrl(url: String) {
            // Parses the text into a Uri and runs the shared instance's campaign tracking. Nothing
            // reaches Firebase or the shop's tracker before initialize, or when the link has no
            // query.
            getInstance().trackCampaignParameters(Uri.parse(url))
        }

        @JvmStatic
        fun trackScreen(screenName: String) {
            // Sends the name to GaTracker alone; it does not touch currentScreenName or the
            // Firebase and shop trackers.
            GaTracker.getInstance().sendScreenView(screenName, null)
        }

        // Texts of 100 characters or more are cut to 97 characters followed by "...".
        private fun truncate(text: String): String {
            // A 120-character title becomes 97 characters plus "...", 100 characters in all, while
            // a 99-character one is kept as it is.
            var result = text
            if (result.length >= 100) {
                result = result.substring(0, 97) + "..."
            }
            return result
        }

        @JvmStatic
        fun trackFbAddPaymentInfo(context: Context?, paymentMethod: String?, eventId: String) {
            val bundle = Bundle()
            bundle.putString("PaymentMethod", paymentMethod)
            FacebookManager.getInstance().logEvent(context, "fb_mobile_add_payment_info", eventId, bundle)
        }

        @JvmStatic
        fun toJsonString(list: List<*>): String {
            val builder = StringBuilder("[")
            val size = list.size
            for (i in 0 until size) {
                builder.append("\"")
                builder.append(list[i].toString())
                builder.append("\"")
                if (i < list.size - 1) {
                    builder.append(",")
                }
            }
            return builder.append("]").toString()
        }

        @JvmStatic
        fun newEventId(): String {
            // The id is a fixed prefix, the shop id from AppConfig, a dash and a random UUID, so
            // each call gives a new id even within one shop.
            return "afbe" + AppConfig.getShopId() + "-" + UUID.randomUUID()
        }

        @JvmStatic
        fun getCurrencyCode(): String {
            // Computed on every call from the current locale setting, so a change of locale shows
            // in the next event.
            val context = AppContainer.getInstance().provider.getProviderAppContext()
            return CurrencyUtils.fromLocale(LocaleCurrencySettings(context).getLocale()).getCurrencyCode()
        }

        @JvmStatic
        fun joinProductNames(productNameList: List<String>, productIDList: List<Int>): String {
            // Loops up to the larger of the two list sizes and writes only the names,
            // comma-separated: Tea and Cup give Tea,Cup. Two empty lists give empty text.
            val max = Math.max(productNameList.size, productIDList.size)
            val builder = StringBuilder()
            for (i in 0 until max) {
                val name = productNameList[i]
                productIDList[i]
                builder.append(name)
                if (i < max - 1) {
                    builder.append(",")
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun getProductTitles(shoppingCart: ShoppingCartV4): ArrayList<String> {
            // Flattens groups and then lines in cart order. getProductIds below walks the same
            // order, so the two lists line up index by index. A cart without data gives an empty
            // list.
            val list = ArrayList<String>()
            for (group: SalePageGroupList in shoppingCart.shoppingCartData?.salePageGroupList ?: emptyList()) {
                for (salePage: TelreMex in group.telreMex) {
                    list.add(salePage.title)
                }
            }
            return list
        }

        @JvmStatic
        fun getProductIds(shoppingCart: ShoppingCartV4): ArrayList<Int> {
            // Same walk as getProductTitles, collecting sale page ids instead of titles.
            val list = ArrayList<Int>()
            for (group: SalePageGroupList in shoppingCart.shoppingCartData?.salePageGroupList ?: emptyList()) {
                for (salePage: TelreMex in group.telreMex) {
                    list.add(salePage.salePageId)
                }
            }
            return list
        }

        @JvmStatic
        fun getHomePageCategory(): String {
            // A CMS home page has its own category string. Otherwise the theme action (theme A for
            // Basic content, the default theme for every other setting) is combined with the home
            // tab's screen name by UnderscoreJoin.join.
            return if (CmsConfig.getInstance().hasCms()) {
                AppContextHolder.context.resources.getString(StringIds.ga_category_homepage_cms)
            } else if (AppConfig.contentConfig == ConditionType.Basic) {
                androidx.camera.core.impl.UnderscoreJoin.join(
                    AppContextHolder.context.resources.getString(StringIds.ga_action_theme_a),
                    AppContextHolder.context.resources.getString(StringIds.ga_screen_name_shop_main_tab_home)
                )
            } else {
                androidx.camera.core.impl.UnderscoreJoin.join(
                    AppContextHolder.context.resources.getString(StringIds.ga_action_theme_default),
                    AppContextHolder.context.resources.getString(StringIds.ga_screen_name_shop_main_tab_home)
                )
            }
        }

        @JvmStatic
        fun trackFbLogin(context: Context?) {
            // Sends Facebook's Login event with no parameter bundle.
            FacebookManager.getInstance().logEvent(context, "Login", "", null)
        }

        @JvmStatic
        fun trackFbCompleteRegistration(context: Context?, eventId: String) {
            // The registration method is always FacebookEvents.phoneLoginEvent, whatever way the
            // user actually signed up.
            val bundle = Bundle()
            bundle.putString("fb_registration_method", FacebookEvents.phoneLoginEvent)
            FacebookManager.getInstance().logEvent(context, "fb_mobile_complete_registration", eventId, bundle)
        }

        @JvmStatic
        fun trackFbAddToCart(
            context: Context?,
            price: Double,
            salePageId: Int,
            title: String,
            quantity: Int,
            eventId: String
        ) {
            val currencyCode = getCurrencyCode()
            val bundle = Bundle()
            bundle.putString("fb_content_type", FacebookEvents.productEvent)
            bundle.putInt("fb_content_id", salePageId)
            bundle.putString("fb_description", title)
            bundle.putString("fb_currency", currencyCode)
            bundle.putString("AddtocartMethod", FacebookEvents.addToCartEvent)
            // price is the event's value, and fb_content is the JSON that
            // FacebookEvents.buildCartItemsJson builds for this one sale page, quantity and price.
            bundle.putString("fb_content", FacebookEvents.buildCartItemsJson(salePageId, quantity, price))
            FacebookManager.getInstance().logValueEvent(context, "fb_mobile_add_to_cart", price, bundle, eventId)
            // Each add-to-cart through this method also sends the sale page and its title to GA;
            // trackFbAlternateAddToCart does not.
            GaTracker.getInstance().sendSalePage(salePageId, title)
        }

        @JvmStatic
        fun trackGaSalePage(salePageId: Int, title: String?) {
            // A null title goes to GA as empty text.
            GaTracker.getInstance().sendSalePage(salePageId, title ?: "")
        }

        @JvmStatic
        fun trackFbAddToWishlist(
            context: Context?,
            price: Double,
            salePageId: Int,
            title: String?,
            gaCategory: String?,
            eventId: String
        ) {
            val currencyCode = getCurrencyCode()
            val bundle = Bundle()
            bundle.putString("fb_content_type", FacebookEvents.productEvent)
            bundle.putInt("fb_content_id", salePageId)
            bundle.putString("fb_description", title)
            bundle.putString("fb_currency", currencyCode)
            FacebookManager.getInstance().logValueEvent(context, "fb_mobile_add_to_wishlist", price, bundle, eventId)
            // After the Facebook event, a GA event is sent: the caller's category joined with the
            // product page's add-to-trace action by trackGaEvent.
            trackGaEvent(
                gaCategory,
                AppContextHolder.context.resources.getString(StringIds.ga_action_product_page_add_to_trace)
            )
        }

        @JvmStatic
        fun trackFbAlternateAddToCart(
            context: Context?,
            price: Double,
            salePageId: Int,
            title: String?,
            eventId: String
        ) {
            val currencyCode = getCurrencyCode()
            val bundle = Bundle()
            bundle.putString("fb_content_type", FacebookEvents.productEvent)
            bundle.putInt("fb_content_id", salePageId)
            bundle.putString("fb_description", title)
            bundle.putString("fb_currency", currencyCode)
            // Differs from trackFbAddToCart in sending FacebookEvents.checkoutEvent instead of
            // addToCartEvent as AddtocartMethod, in sending no fb_content, and in skipping GA.
            bundle.putString("AddtocartMethod", FacebookEvents.checkoutEvent)
            FacebookManager.getInstance().logValueEvent(context, "fb_mobile_add_to_cart", price, bundle, eventId)
        }

        @JvmStatic
        fun trackGaEvent(category: String?, action: String?) {
            // Category and action are joined with an underscore by string concatenation, so a null
            // part appears as the text null: home and tap give home_tap.
            GaTracker.getInstance().sendEvent("event", category + "_" + action)
        }

        @JvmStatic
        fun trackGaLabeledEvent(category: String?, action: String?, label: String?) {
            // The same rule with three parts: home, banner and 3 give home_banner_3.
            GaTracker.getInstance().sendEvent("event", category + "_" + action + "_" + label)
        }

        @JvmStatic
        fun setFbUserData(context: Context, email: String?, cellPhone: String?, countryCode: String?) {
            // A phone is sent only when both the phone and the country code are non-empty, with
            // one leading zero removed before the code is prepended. Otherwise Facebook gets a
            // null phone along with the email.
            val phone = if (!cellPhone.isNullOrEmpty() && !countryCode.isNullOrEmpty()) {
                countryCode + "^0".toRegex().replace(cellPhone, "")
            } else {
                null
            }
            FacebookManager.getInstance().setUserData(context, email, phone)
        }

        @JvmStatic
        fun trackLayoutTemplateEvent(label: String?) {
            // Basic content is labeled with the theme A action and every other setting with the
            // default theme action, both under the layout template category.
            if (AppConfig.contentConfig == ConditionType.Basic) {
                trackGaLabeledEvent(
                    AppContextHolder.context.resources.getString(StringIds.ga_category_layout_template),
                    AppContextHolder.context.resources.getString(StringIds.ga_action_theme_a),
                    label
                )
            } else {
                trackGaLabeledEvent(
                    AppContextHolder.context.resources.getString(StringIds.ga_category_layout_template),
                    AppContextHolder.context.resources.getString(StringIds.ga_action_theme_default),
                    label
                )
            }
        }
    }
}
