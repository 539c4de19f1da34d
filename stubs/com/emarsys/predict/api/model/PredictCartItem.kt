// Stand-in for the Emarsys SDK (not served here): only the members this app calls.
package com.emarsys.predict.api.model

data class PredictCartItem(val itemId: String, val price: Double, val quantity: Double)
