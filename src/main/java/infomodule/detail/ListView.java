package infomodule.detail;

import androidx.annotation.StringRes;

import java.util.ArrayList;

import app.infomodule.items.ItemType;
import app.link.ShareItem;

/**
 * View contract for the info module detail list, as the presenter's fetch and share call it: items
 * are passed as whole lists, the detail's rows with the basket's products beside them.
 */
public interface ListView {

    void setItems(ArrayList<ItemType> items, ArrayList<ItemType> basketItems);

    void showBasket();

    void hideBasket();

    void observeBasketItems(ArrayList<ItemType> basketItems);

    void showOutdateMessage(String message);

    void share(@StringRes int category, Integer shareId, ShareItem.ArticleShareItem shareItem);

    ArrayList<ItemType> getItems();
}
