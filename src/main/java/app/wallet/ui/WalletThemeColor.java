/*
 * Immutable set of three color ints: primary, minor and highlight. The constructor that takes
 * three ints stores them as given. The no-argument and single-int constructors instead parse all
 * three colors from the color strings of a new WalletColor. Equality and hashing use all three
 * fields.
 */
package app.wallet.ui;

import android.graphics.Color;

import androidx.compose.runtime.internal.StabilityInferred;

import com.garravio.sdk.wallet.WalletColor;

import hashutil.HashCodeHelper;

@StabilityInferred(parameters = 1)
public final class WalletThemeColor {
    public final int highlight;
    public final int minor;
    public final int primary;

    public WalletThemeColor() {
        this(0);
    }

    public WalletThemeColor(int i) {
        // Makes a separate WalletColor for each of the three getters. Color.parseColor throws
        // IllegalArgumentException if a returned string is not a recognized color.
        this(Color.parseColor(new WalletColor().getPrimaryColor()), Color.parseColor(new WalletColor().getMinorColor()), Color.parseColor(new WalletColor().getHighlightColor()));
    }

    public WalletThemeColor(int primary, int minor, int highlight) {
        this.primary = primary;
        this.minor = minor;
        this.highlight = highlight;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletThemeColor)) {
            return false;
        }
        WalletThemeColor walletThemeColor = (WalletThemeColor) obj;
        return this.primary == walletThemeColor.primary && this.minor == walletThemeColor.minor && this.highlight == walletThemeColor.highlight;
    }

    public int hashCode() {
        // Multiplies primary's hash by 31, combines the product with minor through the helper, and
        // then adds highlight's hash, so all three fields feed the result.
        return HashCodeHelper.combine(this.minor, Integer.hashCode(this.primary) * 31) + Integer.hashCode(this.highlight);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("WalletThemeColor(primary=");
        sb.append(this.primary);
        sb.append(", minor=");
        sb.append(this.minor);
        sb.append(", highlight=");
        // The helper receives the builder, highlight and the closing ')' and returns the finished
        // text.
        return androidx.activity.IntToStringTail.finish(sb, this.highlight, ')');
    }
}
