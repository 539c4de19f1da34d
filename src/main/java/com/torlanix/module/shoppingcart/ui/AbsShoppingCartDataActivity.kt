/*
 * Base activity that supplies cart data to the cart screens. onCreate takes the cart storage and
 * the launcher from a shared component pair, then builds the presenter and the cart page state
 * around one store-id provider. loadCart asks the API to calculate the cart from what cartStorage
 * holds, parses the JSON reply into a ShoppingCartV4 and passes it to the load callback.
 * Subscriptions go into one DisposableBag, which onStop clears.
 */
package com.torlanix.module.shoppingcart.ui

import android.os.Bundle
import app.prilavik.PrilaVikChecker
import prilavik.CartPageState
import app.prilavik.SalePageNavigator
import app.prilavik.StoreIdProvider
import cart.ShoppingCartContent
import com.google.gson.JsonParser
import com.torlanix.activity.NyActionBarActivity
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import common.ApiCompose
import app.binding.PairHolder
import app.binding.shoppingCartComponent
import app.settings.AppConfig
import coupon.CouponListActivity
import endpoint.ApiClient
import app.errorcode.ErrorSerialFormat
import json.GsonHolder
import session.CartActions
import session.CartErrorCallback
import session.CartLauncher
import session.CartLoadCallback
import app.errorhandling.DisposableBag
import app.errorhandling.LoggingDisposableSubscriber

abstract class AbsShoppingCartDataActivity : NyActionBarActivity(), ShoppingCartContent,
    CouponListActivity {

    override val disposables: DisposableBag = DisposableBag()

    override fun clearDisposables() {
        disposables.clearDisposables()
    }

    override fun loadCart(ccb: CartLoadCallback?, carteb: CartErrorCallback) {
        disposables.addDisposable(
            ApiClient.service.calculateShoppingCart(
                cartStorage.getCartId(),
                AppConfig.getDefaultLocale(),
                cartStorage.getSelectedDeliveryTypeIds().joinToString(",").ifEmpty { null },
                cartStorage.getAmountDiscount(),
                cartStorage.getGiftSelections(),
                cartStorage.getSelectedPayType(),
            ).compose(ApiCompose.parseModel())
                .subscribeWith(
                    object : LoggingDisposableSubscriber<String>() {
                        override fun onNext(s: String) {
                            cartStorage.showError(s)
                            // The reply is parsed even when ccb is null; the parsed cart then has
                            // no receiver.
                            val shoppingCart = GsonHolder.gson
                                .fromJson(
                                    JsonParser.parseString(s),
                                    ShoppingCartV4::class.java,
                                )
                            ccb?.onCartLoaded(shoppingCart)
                        }

                        override fun onError(t: Throwable) {
                            // carteb is non-null, so every request failure is reported to the
                            // caller with this service host and code.
                            carteb.onFailure(
                                ErrorSerialFormat.ServiceHost.ApiServer,
                                "103",
                                t,
                            )
                        }
                    },
                ),
        )
    }

    override fun showCartDialog(ccb: CartLoadCallback?, carteb: CartErrorCallback) {
        this.checkManager.launchCartDialog(this, disposables, ccb, carteb)
    }

    private lateinit var presenter: PrilaVikChecker
    private lateinit var shoppingCartView: CartPageState
    lateinit var cartStorage: CartActions
        private set
    lateinit var checkManager: CartLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast throws if the component is not a PairHolder; both fields are assigned before
        // super.onCreate, so they are already set while it runs.
        val sc = shoppingCartComponent as PairHolder
        this.cartStorage = sc.primary
        this.checkManager = sc.secondary
        super.onCreate(savedInstanceState)
        // One provider is shared by the presenter and the page state, and it is given the same
        // disposables that onStop clears.
        val storeIdProvider = StoreIdProvider(disposables, AppConfig.getMinAppVersion())
        this.presenter =
            PrilaVikChecker(this, storeIdProvider, SalePageNavigator())
        this.shoppingCartView = CartPageState(
            this,
            storeIdProvider,
            SalePageNavigator(),
        )
    }

    override fun onStop() {
        disposables.clearDisposables()
        super.onStop()
    }

    override fun getPresenter(): PrilaVikChecker {
        return this.presenter
    }

    override fun getCartView(): CartPageState {
        return this.shoppingCartView
    }

    companion object {

        const val DEFAULT_CODE = 0
    }
}
