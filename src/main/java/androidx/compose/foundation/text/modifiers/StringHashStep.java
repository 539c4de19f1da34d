package androidx.compose.foundation.text.modifiers;

/**
 * A hash step for generated hashCode methods (app.wallet.ui.HashUtils2): adds
 * the text's hash (0 for none) to the running hash, then multiplies by the factor.
 */
public final class StringHashStep {
    private StringHashStep() {
    }

    public static int combine(String text, int hash, int factor) {
        return (hash + (text == null ? 0 : text.hashCode())) * factor;
    }
}
