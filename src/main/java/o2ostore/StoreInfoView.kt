package o2ostore

import android.content.Context
import android.widget.FrameLayout
import com.torlanix.data.model.newo2o.LocationListDataList

/**
 * A store's info card (the click dispatchers open its link or its store page: ItemSwitchClickListener kind 1,
 * SwitchClickListener kind 1). Nothing in the tree builds it yet.
 */
class StoreInfoView(context: Context, val store: Store) : FrameLayout(context) {
    /** The store the card shows: its web link and its location. */
    class Store(val link: String, val locationData: LocationListDataList?)
}
