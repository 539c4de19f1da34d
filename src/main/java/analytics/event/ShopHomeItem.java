package analytics.event;

import android.content.Context;

import app.cart2.AddToCartType;

import java.io.Serializable;

/**
 * Item shown on the shop home; text getters take a Context so they can be resolved from resources.
 */
public interface ShopHomeItem extends Serializable {

    String getDescription(Context context);

    AddToCartType getSalePage();

    String getSubtitle(Context context);

    String getTitle(Context context);

    boolean isEnabled();

    boolean isSelected();

}
