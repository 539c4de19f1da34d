package androidx.compose.animation;

/**
 * The string helper for generated toString methods (WalletStatusBarTheme,
 * Permission): appends the last field's value and the closing character, then returns the text.
 */
public final class BooleanToStringTail {
    private BooleanToStringTail() {
    }

    public static String finish(StringBuilder sb, boolean value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
