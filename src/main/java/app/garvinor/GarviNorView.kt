/*
 * A floating hint bar for the cart price, driven by a ShoppingPriceViewModel scoped to the
 * activity. A click reads the view model's current checkout action and posts either a
 * cart-navigation request or a quick-checkout signal back into the view model's LiveData.
 * Observers registered in init react to those posts by logging an analytics event and then
 * navigating or showing a popup. Showing fades the bar in and makes it VISIBLE when the fade ends,
 * while hiding is immediate. The companion reuses or adds the bar in the activity's content frame
 * and sets the service type that the price fetch uses.
 */
package app.garvinor

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.animation.doOnEnd
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHolder
import app.cookie.RetailStorePrefs
import app.deeplink.ShoppingCartRouter
import v4.PriceFormatter
import app.resource.DrawableIds
import app.resources.StringIds
import app.salepage.ServiceType
import app.theme.DimensionUtils
import app.ui.binding.GroupContainerBinding
import app.util.setOnClickDebounceListener
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class GarviNorView(val activity: FragmentActivity) :
    ConstraintLayout(activity, null, 0) {
    /**
     * Attached to this layout, so the inflated root becomes its child and is the target of the
     * click and the fade.
     */
    private val binding = GroupContainerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Runs after each fade-in ends; updateServiceType resets it to null, so a caller must set it
     * after that call.
     */
    var onShowAnimationEnd: (() -> Unit)? = null
    /**
     * Label passed to both analytics events; showAfterAddToCart sets it.
     */
    var viewFrom: String = ""
    /**
     * Scoped to the activity, so every GarviNorView in the same activity shares one view model and
     * its LiveData; the observers in init force its creation.
     */
    private val viewModel: ShoppingPriceViewModel by lazy {
        ViewModelProvider(
            activity,
            ShoppingPriceViewModelFactory()
        ).get(ShoppingPriceViewModel::class.java)
    }

    init {
        // Starts hidden; only the end of the fade-in makes it visible.
        visibility = View.GONE
        background = AppCompatResources.getDrawable(context, DrawableIds.bg_shopping_price_hint)
        elevation = DimensionUtils.dpToPx(5f, resources.displayMetrics).toFloat()
        id = View.generateViewId()
        // Branches on the action value stored in the view model at click time; any action other
        // than the two handled does nothing.
        binding.root.setOnClickDebounceListener {
            val retailStorePrefs = RetailStorePrefs.getInstance(context)
            val viewModel = viewModel
            val service = viewModel.request

            val isLocationEnable = retailStorePrefs.isLocationStoreEnable2
            val isDefaultLocation = retailStorePrefs.isDefaultLocation

            when (viewModel.actionLiveData.value.value) {
                ShoppingPriceViewModel.CheckoutAction.GoToCart -> {
                    // Example: RetailStore with isDefaultLocation true posts
                    // GoToShoppingCart(false, null), which the info observer sends through the
                    // login route config rather than openShoppingCartFor.
                    if (service == ServiceType.RetailStore && (isDefaultLocation || !isLocationEnable)) {
                        // Retail store: go to the cart without a service type
                        viewModel.infoLiveData.value.postValue(GoToShoppingCart(false, null))
                    } else {
                        // Covers other services, or a retail store with a chosen location and
                        // location store enabled; the value is null when request is unset.
                        val serviceTypeValue = viewModel.request?.value
                        viewModel.infoLiveData.value.postValue(
                            GoToShoppingCart(
                                true,
                                serviceTypeValue
                            )
                        )
                    }
                }
                ShoppingPriceViewModel.CheckoutAction.QuickCheckout -> {
                    // Quick checkout is signalled through errorLiveData with GarviNorHolder; that
                    // observer opens the order info popup.
                    viewModel.errorLiveData.value.postValue(GarviNorHolder)
                }
                else -> {
                }
            }
        }

        // observe viewModel

        viewModel.isPriceVisible.value.observe(
            activity,
            Observer { isVisible ->
                if (isVisible) {
                    // Fades the root from 0 to 1 over 200 ms while this view may still be GONE;
                    // each start resets alpha to 0.
                    ObjectAnimator.ofFloat(binding.root, View.ALPHA, 0f, 1f).run {
                        duration = 200
                        interpolator = LinearInterpolator()
                        // Added before doOnEnd, so the visibility change runs first among the end
                        // listeners.
                        addListener(ViewVisibilityListener(this@GarviNorView))
                        // Called when the animation ends, after the view has become visible.
                        doOnEnd { onShowAnimationEnd?.invoke() }
                        start()
                    }
                } else {
                    // No reverse animation; the next fade-in starts again from alpha 0.
                    visibility = View.GONE
                }
            }
        )

        viewModel.priceLiveData.value.observe(
            activity,
            Observer { price ->
                binding.text.text = PriceFormatter.from(price).apply {
                    shouldRemoveLastZero = true
                }.toString()
            }
        )

        viewModel.actionLiveData.value.observe(
            activity,
            Observer { action ->
                when (action) {
                    // The group and container views are mutually exclusive: group for going to the
                    // cart, container for quick checkout. Any other action leaves both unchanged.
                    ShoppingPriceViewModel.CheckoutAction.GoToCart -> {
                        binding.group.visibility = VISIBLE
                        binding.container.visibility = GONE
                    }
                    ShoppingPriceViewModel.CheckoutAction.QuickCheckout -> {
                        binding.group.visibility = GONE
                        binding.container.visibility = VISIBLE
                    }
                    else -> {
                    }
                }
            }
        )

        viewModel.infoLiveData.value.observe(
            activity,
            Observer { info: GoToShoppingCart ->
                analytics.AnalyticsTracker.getInstance().trackCustomEvent(
                    context.getString(StringIds.fa_sale_page_check_shopping_cart_type),
                    null,
                    context.getString(StringIds.fa_shopping_price),
                    viewFrom,
                    null,
                    null
                )
                // True opens the cart for the given service value. False builds a cart route with
                // no service and attaches LoginRouteConfig, whose login interceptor guard never
                // matches, before navigating.
                if (info.shouldLogin) {
                    ShoppingCartRouter(context).openShoppingCartFor(info.serviceTypeValue)
                } else {
                    val meta = ShoppingCartRouter(context)
                        .routeToShoppingCart(null)
                    meta.withInfo(LoginRouteConfig)
                    meta.navigate(context, null)
                }
            }
        )

        viewModel.errorLiveData.value.observe(
            activity,
            Observer {
                analytics.AnalyticsTracker.getInstance().trackCustomEvent(
                    context.getString(StringIds.fa_sale_page_check_shopping_cart_quick_checkout_type),
                    null,
                    context.getString(StringIds.fa_shopping_price),
                    viewFrom,
                    null,
                    null
                )
                val quickCheckoutService =
                    AnalyticsHolder.quickCheckoutService()
                // Falls back to ServiceType.Unknown when no request has been set.
                val sellerType = viewModel.request ?: ServiceType.Unknown
                val fragment =
                    quickCheckoutService.createOrderInfoPopup(sellerType)
                fragment.show(activity.supportFragmentManager, "QuickCheckoutOrderInfoPopup")
            }
        )
    }

    companion object {
        /**
         * The add-to-cart result's hint on [activity]'s screen (added once, at its content's bottom end): the cart's
         * price for [serviceType] with its "check cart" or, after an earlier order, "quick checkout" button.
         */
        fun showAfterAddToCart(activity: FragmentActivity, serviceType: ServiceType, viewFrom: String) {
            val content = activity.findViewById<FrameLayout>(android.R.id.content)
            // Reuses the first GarviNorView already in the content frame; otherwise adds a new one
            // with wrap-content size, anchored bottom-end.
            val view = content.children.filterIsInstance<GarviNorView>().firstOrNull() ?: GarviNorView(activity).also {
                content.addView(it, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
            }
            view.viewFrom = viewFrom
            updateServiceType(view, serviceType)
        }

        fun updateServiceType(view: GarviNorView, serviceType: ServiceType) {
            // Sets the service type on the shared view model and clears any pending end callback.
            view.viewModel.apply {
                request = serviceType
                view.onShowAnimationEnd = null
                if (isEnabled) {
                    // Runs only when isEnabled, in the view model's scope so the fetch is not tied
                    // to this view; the launched coroutine's scope is passed to invoke.
                    viewModelScope.launch {
                        FetchShoppingInfoFlow(false, this@apply, serviceType).invoke(
                            this
                        )
                    }
                }
            }
        }
    }
}
