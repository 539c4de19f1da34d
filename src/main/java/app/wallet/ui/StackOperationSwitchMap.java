/*
 * Maps NavigationMode ordinals to fixed case numbers: AddStack 1, PopStack 2, PopStackAndAdd 3,
 * Replace 4. Switches can then use stable ints even if the enum's constant order changes.
 */
package app.wallet.ui;

public final class StackOperationSwitchMap {
    public static final int[] $SwitchMap$app$wallet$ui$StackOperation;

    static {
        // Sized from values() so every ordinal has a slot; constants not listed below keep the
        // default 0.
        int[] map = new int[NavigationMode.values().length];
        try {
            // Catching NoSuchFieldError lets initialization finish if a constant is absent at
            // runtime, leaving its slot at 0.
            map[NavigationMode.AddStack.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[NavigationMode.PopStack.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[NavigationMode.PopStackAndAdd.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[NavigationMode.Replace.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$wallet$ui$StackOperation = map;
    }
}
