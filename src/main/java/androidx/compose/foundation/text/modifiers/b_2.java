package androidx.compose.foundation.text.modifiers;

/**
 * The shrunk build's hash step for generated hashCode methods (app.wallet.ui.HashUtils2): adds
 * the text's hash (0 for none) to the running hash, then multiplies by the factor.
 */
public final class b_2 {
    private b_2() {
    }

    public static int a(String text, int hash, int factor) {
        return (hash + (text == null ? 0 : text.hashCode())) * factor;
    }
}
