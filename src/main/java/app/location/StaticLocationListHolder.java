/*
 * LocationListHolder that returns the LocationList given to its constructor on every getResult
 * call, including null if null was passed.
 */
package app.location;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

public final class StaticLocationListHolder implements LocationListHolder<LocationList> {
    public final LocationList locationList;

    public StaticLocationListHolder(LocationList locationList) {
        this.locationList = locationList;
    }

    @Override
    public final LocationList getResult() {
        return this.locationList;
    }
}
