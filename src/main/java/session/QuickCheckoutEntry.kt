/*
 * Quick checkout module service: gives cart actions and a source name, initializes from the
 * Application, and builds an order-info popup per checkout context.
 */
package session

import android.app.Application

import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

import j3.ShoppingCartModuleService

import app.salepage.QuickCheckoutContext

interface QuickCheckoutEntry : ShoppingCartModuleService {
    fun getCartActions(): CartActions
    fun getSourceName(): String
    fun initialize(application: Application)
    fun createOrderInfoPopup(checkoutContext: QuickCheckoutContext): QuickCheckoutOrderInfoPopup
}
