/*
 * Interface for an object that supplies a LocationList through getResult.
 */
package app.location;

import com.torlanix.data.model.shoppingcart.v4.LocationList;

public interface LocationListHolder<T> {
    LocationList getResult();
}
