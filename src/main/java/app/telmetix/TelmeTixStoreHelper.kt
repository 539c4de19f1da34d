/*
 * Loads the member's selected retail store from the API, saves it into RetailStorePrefs, and
 * answers page-routing questions from the channel list stored there. There are two fetch paths.
 * The Rx path can also navigate to the shopping-cart fragment, and the coroutine path returns
 * popup-alert data. Both write through applyMemberStore, so isRetailStoreRedirect sees a location
 * only after a fetch has stored one or the prefs already held one. Channel lookups compare
 * pageCode or typeDef strings against PageType values.
 */
package app.telmetix

import android.content.Context
import android.view.View
import app.api.continuation.getMemberSelectedRetailStore
import com.torlanix.base.api.TorlaNixApiClientV2
import app.cookie.RetailStorePrefs
import app.errorhandling.DisposableBag
import app.errorhandling.createSilentSubscriber
import com.torlanix.data.model.retailstore.MemberSelectedRetailStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selectstore.location.MemberLocationWrapper
import selectstore.location.RetailStorePagePopupWrapper
import app.navigator.FragmentNavigator
import app.resource.ExoChunkExtractorFactory
import app.settings.AppConfig
import app.settings.model.RetailStoreChannelWrapper
import shoppingcart.ShoppingCartRetailStoreCallback

class TelmeTixStoreHelper(context: Context) {

    /**
     * The prefs are obtained on first use and then reused by every method through getStoreManager.
     */
    private val storeLazy = lazy {
        RetailStorePrefs.getInstance(context)
    }

    /**
     * Requests the member's selected store for the current minimum app version, and on success
     * saves it via applyMemberStore. When a callback is given, both success and error hide its
     * progress bar and pop back to the ShoppingCartDaldeNexFragment entry, so the cart opens even
     * if the lookup fails.
     */
    fun fetchMemberLocation(compositeDisposableHelper: DisposableBag, retailStoreCallback: ShoppingCartRetailStoreCallback?) {
        ExoChunkExtractorFactory.composeFlowable(
            TorlaNixApiClientV2.getApiService().getMemberSelectedRetailStore(
                AppConfig.getMinAppVersion()
            )
        ).doOnError(ErrorConsumer {
            retailStoreCallback?.let { cb ->
                cb.progressBar.visibility = View.GONE
                // 直接進入 ShoppingCartDaldeNexFragment
                FragmentNavigator().also {
                    it.navigationType = FragmentNavigator.NavigationType.PopStack
                    it.fragmentTag = "ShoppingCartDaldeNexFragment"
                    it.backStackName = "ShoppingCartDaldeNexFragment"
                    it.navigate(cb.activity)
                }
            }
        })
            .subscribeWith(createSilentSubscriber { result -> result as MemberSelectedRetailStore
                val locationWrapper = MemberLocationWrapper(
                    result.getData()?.getLocationId(),
                    result.getData()?.getLocationName(),
                    result.getData()?.getAddress(),
                    result.getData()?.getFullAddress(),
                    result.getData()?.getShippingProfileType(),
                    result.getData()?.isEnableRetailStore(),
                    result.getData()?.isDefaultLocation()
                )
                // The store is saved before the navigation below starts.
                applyMemberStore(locationWrapper)
                retailStoreCallback?.let { cb ->
                    cb.progressBar.visibility = View.GONE
                    // open page
                    FragmentNavigator().also {
                        it.navigationType = FragmentNavigator.NavigationType.PopStack
                        it.fragmentTag = "ShoppingCartDaldeNexFragment"
                        it.backStackName = "ShoppingCartDaldeNexFragment"
                        it.navigate(cb.activity)
                    }
                }
            }).also {
                // The subscription is handed to the caller's bag rather than kept in this helper.
                compositeDisposableHelper.addDisposable(it)
            }
    }

    /**
     * A coroutine variant without navigation. It saves the store and returns the popup-alert
     * wrapper, or null when the response failed or had no body or data.
     */
    suspend fun getMemberLocationWithCoroutine(): RetailStorePagePopupWrapper? {
        val minAppVersion = AppConfig.getMinAppVersion()
        // Only the blocking network call runs on the IO dispatcher. Parsing and the prefs writes
        // below continue on the caller's dispatcher.
        val request = withContext(Dispatchers.IO) {
            getMemberSelectedRetailStore(
                minAppVersion
            )
        }
        when (request.isSuccessful) {
            true -> {
                request.body()?.let { result ->
                    result.getData()?.let { data ->
                        val locationWrapper = MemberLocationWrapper(
                            data.getLocationId(),
                            data.getLocationName(),
                            data.getAddress(),
                            data.getFullAddress(),
                            data.getShippingProfileType(),
                            data.isEnableRetailStore(),
                            data.isDefaultLocation()
                        )
                        applyMemberStore(locationWrapper)
                        val popupAlert = data.getPopupAlert()
                        // A missing popup alert becomes an empty, disabled wrapper rather than
                        // null, so a null result means there was no store data.
                        return RetailStorePagePopupWrapper(
                            popupAlert?.getTitle() ?: "",
                            popupAlert?.getMessage() ?: "",
                            popupAlert?.isEnable() ?: false
                        )
                    }
                }
                return null
            }
            else -> {
                return null
            }
        }
    }

    /**
     * Finds the stored channel whose typeDef equals the enum's string. For example, a channel with
     * typeDef "RetailStore" and pageCode "P1" makes RetailStore return "P1". With no match the
     * result is an empty string.
     */
    fun getPageCodeForChannel(channel: PageType): String {
        val channelItem = getStoreManager().getChannelList().firstOrNull { item ->
            item.typeDef == channel.value
        }
        return channelItem?.pageCode ?: ""
    }

    fun getStoreManager() = storeLazy.value

    /** Replaces the stored retail-store channels with the shop's current ones. */
    fun editChannelList(channels: List<RetailStoreChannelWrapper>) = getStoreManager().setChannelList(channels)

    /**
     * Maps the channel found by page code to an action string. RetailStore gives
     * "GoToRetailStorePage" and HybridRetailStore gives "HybridRetailStore". Any other type, an
     * unknown page code or a null code gives "Back".
     */
    fun getActionForPageCode(pageCode: String?): String {
        getStoreManager().getChannelList().firstOrNull { channel -> channel.pageCode == pageCode }?.let { channel ->
            return when (PageType.fromValue(channel.typeDef)) {
                PageType.RetailStore -> PageAction.GoToRetailStorePage.value
                PageType.HybridRetailStore -> PageAction.GoToHybridRetailStorePage.value
                else -> PageAction.Back.value
            }
        }
        return PageAction.Back.value
    }

    /**
     * True only when the page code belongs to a stored channel of type RetailStore or
     * HybridRetailStore. Unknown codes give false.
     */
    fun isRetailStorePage(pageCode: String): Boolean {
        getStoreManager().getChannelList().firstOrNull { channel -> channel.pageCode == pageCode }
            ?.let { channel ->
                val pageType = PageType.fromValue(
                    channel.typeDef
                )
                return pageType == PageType.RetailStore || pageType == PageType.HybridRetailStore
            }
        return false
    }

    /**
     * Copies each non-null field into prefs. Empty strings are skipped so they never overwrite a
     * saved value, while both booleans are stored even when false.
     */
    fun applyMemberStore(memberWrapper: MemberLocationWrapper) {
        memberWrapper.locationId?.also {
            // The id is stored as an Int via toInt().
            getStoreManager().setLocationId(it.toInt())
        }
        memberWrapper.locationName?.also {
            if (it.isNotEmpty()) {
                getStoreManager().setLocationStoreName(it)
            }
        }
        memberWrapper.deliveryAddress?.also {
            if (it.isNotEmpty()) {
                getStoreManager().setDeliveryAddress(it)
            }
        }
        memberWrapper.fullAddress?.also {
            if (it.isNotEmpty()) {
                getStoreManager().setFullAddress(it)
            }
        }
        memberWrapper.shippingType?.also {
            if (it.isNotEmpty()) {
                getStoreManager().setSelectedShippingType(it)
            }
        }
        memberWrapper.isRetailStoreEnable?.also {
            getStoreManager().setLocationStoreEnable(state = it)
        }
        memberWrapper.isDefaultLocation?.also {
            getStoreManager().setDefaultLocation(state = it)
        }
    }

    /**
     * A redirect is needed when preorder is enabled, the page is a store page and no usable store
     * is saved. For example, a RetailStore page with saved location id 0 returns true even if the
     * store is enabled. A null page code returns false.
     */
    fun isRetailStoreRedirect(pageCode: String?): Boolean {
        pageCode?.also {
            // isPreorderEnabled status and ( current page is storePage and (no StoreData or not available))
            if (AppConfig.isPreorderEnabled() && this.isRetailStorePage(pageCode) &&
                (getStoreManager().getLocationId2() == 0 ||
                        !getStoreManager().isLocationStoreEnable2())
            ) {
                return true
            }
        }
        return false
    }

    /**
     * The string values are matched against the channel typeDef strings read from prefs.
     */
    enum class PageType(val value: String) {
        Home("Home"),
        PartialPickup("PartialPickup"),
        Normal("Normal"),
        PreOrder("PreOrder"),
        RetailStore("RetailStore"),
        HybridRetailStore("HybridRetailStore"),
        UnKnown("UnKnown");

        companion object {
            @JvmStatic
            fun fromValue(value: String?): PageType {
                values().forEach { enum ->
                    if (enum.value == value) {
                        return enum
                    }
                }
                return UnKnown
            }
        }
    }

    enum class PageAction(val value: String) {
        Back("Back"),
        GoToRetailStorePage("GoToRetailStorePage"),
        /**
         * Its value string is "HybridRetailStore", unlike the other actions, whose value equals
         * the constant name.
         */
        GoToHybridRetailStorePage("HybridRetailStore"),
        GoToShoppingCart("GoToShoppingCart");

        companion object
    }

    interface RetailStoreCallback
}
