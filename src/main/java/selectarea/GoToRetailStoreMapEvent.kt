/*
 * Carries the store list, with the tapped store marked selected, for the map event.
 */
package selectarea

import com.torlanix.px.selectstore.model.RetailStoreWrapper

data class GoToRetailStoreMapEvent(val retailStorePickupList: List<RetailStoreWrapper>)
