/*
 * Builds one DecimalFormat for money from a CurrencyConfig. It starts from the default locale's
 * currency format, then overrides the symbol, separators, fraction digits, negative sign and
 * rounding. The result is the public formatter field, which PriceFormatResult clones before
 * changing anything.
 */
package app.currency;

import androidx.annotation.NonNull;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;

import app.config2.CurrencyConfig;

/**
 * This class purpose is to format number to currency.
 */
public final class CurrencyFormatter {

    public final DecimalFormat formatter;

    public CurrencyFormatter(@NonNull CurrencyConfig config) {

        DecimalFormat processingFormatter = (DecimalFormat) NumberFormat.getCurrencyInstance();

        final int decimalDigits = config.getDecimalDigits();

        // Equal minimum and maximum fix every amount at exactly decimalDigits places: with 2, 12.3
        // shows as 12.30, and BigDecimal 12.345 rounds half up to 12.35.
        processingFormatter.setMinimumFractionDigits(decimalDigits);
        processingFormatter.setMaximumFractionDigits(decimalDigits);

        DecimalFormatSymbols symbols = new DecimalFormatSymbols();

        String symbol = config.getSymbol();
        String decimalSeparator = config.getDecimalSeparator();
        String groupSeparator = config.getGroupSeparator();

        symbols.setCurrencySymbol(symbol);
        symbols.setInternationalCurrencySymbol(symbol);

        // A null separator falls back to '.' or ','; otherwise only its first character is used,
        // and an empty string throws StringIndexOutOfBoundsException.
        symbols.setDecimalSeparator(
                decimalSeparator == null ?
                        '.' : decimalSeparator.charAt(0));

        symbols.setGroupingSeparator(
                groupSeparator == null ?
                        ',' : groupSeparator.charAt(0));

        processingFormatter.setDecimalFormatSymbols(symbols);

        // Negatives get a literal minus before the symbol and no suffix: with symbol "NT$" and two
        // digits, -5 shows as -NT$5.00.
        processingFormatter.setNegativePrefix(String.format("%s%s", "-", symbol));
        processingFormatter.setNegativeSuffix("");
        processingFormatter.setRoundingMode(RoundingMode.HALF_UP);

        processingFormatter.getMinimumFractionDigits();

        processingFormatter.getDecimalFormatSymbols().getCurrencySymbol();

        formatter = processingFormatter;

    }

}
