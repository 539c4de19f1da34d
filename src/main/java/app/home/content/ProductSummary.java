package app.home.content;

import com.torlanix.data.model.salepage.SalePageShort;

/**
 * A sale page in short (a product of a template list).
 */
public final class ProductSummary implements ContentBase {
    public final SalePageShort data;

    public ProductSummary(SalePageShort data) {
        this.data = data;
    }

    @Override
    public Object getValue() {
        return data;
    }
}
