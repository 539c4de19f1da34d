/*
 * Immutable value that pairs a color int with a light flag. Equality, hashing and the text form
 * all depend on both fields, so two instances with the same color and flag are interchangeable.
 */
package app.wallet.ui;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class WalletStatusBarTheme {
    public final int colorInt;
    public final boolean isLight;

    public WalletStatusBarTheme(int colorInt, boolean isLight) {
        this.colorInt = colorInt;
        this.isLight = isLight;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WalletStatusBarTheme)) {
            return false;
        }
        WalletStatusBarTheme walletStatusBarTheme = (WalletStatusBarTheme) obj;
        return this.colorInt == walletStatusBarTheme.colorInt && this.isLight == walletStatusBarTheme.isLight;
    }

    public int hashCode() {
        // The color hash is multiplied by 31 before the flag hash is added, so swapping the fields
        // changes the result. Example: colorInt 2 and isLight true give 2*31 + 1231 = 1293, since
        // Boolean.hashCode(true) is 1231.
        return Boolean.hashCode(this.isLight) + (Integer.hashCode(this.colorInt) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("WalletStatusBarTheme(colorInt=");
        sb.append(this.colorInt);
        sb.append(", isLight=");
        // The helper receives the builder, isLight and the closing ')' and returns the finished
        // text.
        return androidx.compose.animation.BooleanToStringTail.finish(sb, this.isLight, ')');
    }
}
