/*
 * Marks a cart-cleared tracking call whose payload carries no fields.
 */
package app.tracking.event

import app.jsbridge.JsiHandler
import app.payment.bridge.BridgeMethod

@JsiHandler(eventName = "CartCleared", method = BridgeMethod.Tracking)
class CartClearedEvent
