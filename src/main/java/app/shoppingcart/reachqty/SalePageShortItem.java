/*
 * Wraps a SalePageShort as a list item; the adapter gives it view type 2 and binds the sale page
 * itself.
 */
package app.shoppingcart.reachqty;

import app.promotion.result.ResultProvider;

import com.torlanix.data.model.salepage.SalePageShort;

public final class SalePageShortItem implements ResultProvider {
    public SalePageShort salePage;

    @Override
    public Object getResult() {
        return this.salePage;
    }
}
