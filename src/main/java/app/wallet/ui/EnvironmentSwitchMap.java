/*
 * Maps each Environment2 constant's ordinal to a fixed case number, Sandbox to 1 and Production to
 * 2, so switches can use stable ints. Any other ordinal maps to 0.
 */
package app.wallet.ui;

public final class EnvironmentSwitchMap {
    public static final int[] $SwitchMap$app$wallet$ui$Environment;

    static {
        int[] map = new int[Environment2.values().length];
        // Catching NoSuchFieldError keeps class initialization working if the constant is absent
        // at runtime; its slot then stays 0.
        try {
            map[Environment2.Sandbox.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[Environment2.Production.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$wallet$ui$Environment = map;
    }
}
