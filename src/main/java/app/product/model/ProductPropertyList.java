/*
 * Wraps a list of NotKeyProperty entries as an item. The constructor that takes a list keeps the
 * caller's own list, so later changes to that list show through.
 */
package app.product.model;

import androidx.annotation.NonNull;

import com.torlanix.data.bffmodel.salepage.NotKeyProperty;
import com.torlanix.product.ApplicableActivityItem;

import java.util.ArrayList;

public final class ProductPropertyList implements ApplicableActivityItem {

    @NonNull
    public ArrayList<NotKeyProperty> propertyList;

    public ProductPropertyList() {
        throw null;
    }

    public ProductPropertyList(int i) {
    }

    public ProductPropertyList(@NonNull ArrayList<NotKeyProperty> propertyList) {
        this.propertyList = propertyList;
    }
}
