/*
 * Wraps a list of retail store wrappers as one immutable event value.
 */
package app.jalnetix

import com.torlanix.px.selectstore.model.RetailStoreWrapper

data class GoToRetailStoreMapEvent(val retailStorePickupList: List<RetailStoreWrapper>)
