package androidx.compose.animation;

/**
 * The shrunk build's string helper for generated toString methods (WalletStatusBarTheme,
 * Permission): appends the last field's value and the closing character, then returns the text.
 */
public final class d_2 {
    private d_2() {
    }

    public static String a(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
