/*
 * Cart list entry whose getMaxQuantity is fixed at 2 and whose getGroupIndex returns the public
 * value field.
 */
package app.checksale;

import session.SalePageCounts;

public final class FreezerItem implements SalePageCounts {
    public int value;

    @Override
    public final int getMaxQuantity() {
        return 2;
    }

    @Override
    public final int getGroupIndex() {
        return this.value;
    }
}
