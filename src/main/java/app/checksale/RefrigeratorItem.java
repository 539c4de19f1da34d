/*
 * Cart list entry whose getMaxQuantity is fixed at 1 and whose getGroupIndex returns the public
 * value field.
 */
package app.checksale;

import session.SalePageCounts;

public final class RefrigeratorItem implements SalePageCounts {
    public int value;

    @Override
    public final int getMaxQuantity() {
        return 1;
    }

    @Override
    public final int getGroupIndex() {
        return this.value;
    }
}
