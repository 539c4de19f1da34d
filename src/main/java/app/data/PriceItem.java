/*
 * Read-only view of a priced line with title, count, current and original price, plus a reset
 * call.
 */
package app.data;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public interface PriceItem {

    @Nullable
    String getDescription();

    int getCount();

    BigDecimal getPrice();

    BigDecimal getOriginalPrice();

    String getTitle();

    @Nullable
    void reset();
}
