package app.wallet.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AnimationUtils2 {
    /**
     * The shrunk build's body of a node's composite key hash update (Updater.set): remembers i and
     * applies function2 to the node with i1.
     */
    public static void animateContent(int i, Composer composer, int i1, Function2 function2) {
        composer.updateRememberedValue(Integer.valueOf(i));
        composer.apply(Integer.valueOf(i1), function2);
    }
}
