/*
 * Presents one common detail entry as both a list item with view type 5 and a price item. Every
 * getter reads from commonDetail, so that field must be set before any getter is called, or the
 * call throws NullPointerException.
 */
package app.infomodule.items;

import androidx.annotation.Nullable;

import app.data.PriceItem;

import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList;

import java.math.BigDecimal;

public final class CommonDetailItem implements ItemType, PriceItem {
    @Override
    public final int getViewType() {
        return 5;
    }

    @Override
    public final String getDescription() {
        return "https:" + commonDetail.getPicUrl();
    }

    @Override
    public final int getCount() {
        // The count returned here is the sale page id, not a quantity.
        return commonDetail.getSalePageId();
    }

    public InfoModuleCommonDetailDataItemList commonDetail;

    @Override
    @Nullable
    public final void reset() {

    }

    @Override
    public final BigDecimal getPrice() {
        return commonDetail.getPrice();
    }

    @Override
    public final BigDecimal getOriginalPrice() {
        // The suggested price stands in as the original price.
        return commonDetail.getSuggestPrice();
    }

    @Override
    public final String getTitle() {
        return commonDetail.getTitle();
    }
}
