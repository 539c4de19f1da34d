/*
 * Forwards its four arguments unchanged and in the same order to a Compose animation helper.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class AnimationUtils2 {
    public static void animateContent(int i, Composer composer, int i1, Function2 function2) {
        androidx.compose.animation.b_2.a(i, composer, i1, function2);
    }
}
