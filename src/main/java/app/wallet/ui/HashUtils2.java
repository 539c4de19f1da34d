/*
 * Combines the string data with seed through a string hash step with multiplier 31.
 */
package app.wallet.ui;

public final class HashUtils2 {
    public static int computeHash(int seed, String data) {
        return androidx.compose.foundation.text.modifiers.StringHashStep.combine(data, seed, 31);
    }
}
