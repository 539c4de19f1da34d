package infomodule.detail;

import androidx.annotation.StringRes;

import java.util.ArrayList;

import app.infomodule.items.ItemType;
import app.link.ShareItem;

/**
 * View contract for the info module detail list; items are passed as whole lists, with old and new
 * lists given for updates.
 */
public interface ListView {

    void showMessage(String message);

    void setItems(ArrayList<ItemType> items);

    void showProgress();

    void hideProgress();

    void updateItems(ArrayList<ItemType> oldItems, ArrayList<ItemType> newItems);

    void showErrorDialog(@StringRes int resId, Integer errorCode, ShareItem.ArticleShareItem shopInfoModuleDetailParams);

    ArrayList<ItemType> getItems();
}
