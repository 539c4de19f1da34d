package app.currency;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Formats an amount with its own copy of a {@link CurrencyFormatter}'s format.
 */
public final class PriceFormatResult {

    public final DecimalFormat formatter;

    /** Shows the currency symbol before the amount (its callers set it for a price with its currency). */
    public boolean showSymbol = false;

    public BigDecimal amount;

    public boolean absolute = false;

    public boolean negated = false;

    /** Shows the amount as US dollars ("US$" before it), for a shop that sells in another currency. */
    public boolean withUsDollar = false;

    public final BigDecimal multiplier;

    /** Leaves out the fraction's trailing zeros ("120.50" as "120.5", "120.00" as "120"): the shopping-price hint sets it. */
    public boolean shouldRemoveLastZero = false;

    /** The CMS member card's name for {@link #shouldRemoveLastZero}: the amount in its short form (its spending). */
    public final void setCompactFormat(boolean compactFormat) {
        shouldRemoveLastZero = compactFormat;
    }

    public final boolean getCompactFormat() {
        return shouldRemoveLastZero;
    }

    /** How the promotion basket shows the text (bold for a row's price, struck through for the original total); the text itself is the same. */
    public boolean isBold = false;

    public boolean isOriginalPrice = false;

    public PriceFormatResult(@NonNull CurrencyFormatter formatter,
                             @NonNull BigDecimal originalValue,
                             @NonNull BigDecimal multiplier) {

        this.amount = originalValue;

        // Copy so that changes here don't touch the shared format
        this.formatter = (DecimalFormat) formatter.formatter.clone();
        this.multiplier = multiplier;
    }

    /**
     * Clears absolute. negated wins in toString anyway: 3 and -3 both come out as -3.
     */
    public final void negate2() {
        absolute = false;
        negated = true;
    }

    /** The cart's name for {@link #negate2()}: a discount is shown with its minus. */
    public final void setNeedToMark(boolean needToMark) {
        if (needToMark) negate2(); else negated = false;
    }

    public final boolean getNeedToMark() {
        return negated;
    }

    /** Back to the plain amount: no symbol, no sign forced (the loyalty footer resets before it marks). */
    public final void reset() {
        showSymbol = false;
        absolute = false;
        negated = false;
    }

    /** The loyalty footer's name for {@link #setNeedToMark(boolean)}: a discount is shown with its minus. */
    public final void setNegative(boolean negative) {
        setNeedToMark(negative);
    }

    public final boolean isNegative() {
        return negated;
    }

    /** The cart's name for {@link #showSymbol}. */
    public final void setShowCurrency(boolean showCurrency) {
        showSymbol = showCurrency;
    }

    public final boolean getShowCurrency() {
        return showSymbol;
    }

    /** The info module basket's name for {@link #setShowCurrency(boolean)}: the price in full, with its currency. */
    public final void setFullFormat(boolean fullFormat) {
        setShowCurrency(fullFormat);
    }

    public final boolean isFullFormat() {
        return getShowCurrency();
    }

    /** The checkout's shipping rows' name for {@link #setShowCurrency(boolean)}: a fee is shown with its currency. */
    public final void setFeeFormat(boolean feeFormat) {
        setShowCurrency(feeFormat);
    }

    public final boolean isFeeFormat() {
        return getShowCurrency();
    }

    /** The text as {@link #toString()} writes it. */
    public final String build() {
        return toString();
    }

    @Override
    public final String toString() {

        final DecimalFormat format = (DecimalFormat) this.formatter.clone();
        if (!showSymbol) {
            final DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
            symbols.setCurrencySymbol("");

            format.setNegativePrefix("-");
            format.setDecimalFormatSymbols(symbols);
        }

        // The sign is fixed before scaling: -2.5 with absolute and a multiplier of 100 gives 250.
        if (absolute) {
            amount = amount.abs();
        }

        if (negated) {
            amount = amount.abs().negate();
        }

        final BigDecimal scaled = amount.multiply(multiplier);

        if (shouldRemoveLastZero) {
            format.setMinimumFractionDigits(0);
        }

        // Works on the cloned format, so the shared CurrencyFormatter's format stays as it was.
        return withUsDollar ? "US$" + format.format(scaled) : format.format(scaled);
    }
}
