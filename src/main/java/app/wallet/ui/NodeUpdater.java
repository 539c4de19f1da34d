/*
 * Wraps the first composer in a SkippableUpdater and passes it, along with the int, the Function3
 * and the second composer, to ComposeAnimationHelper.animate.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import app.coupon.ui2.ComposeAnimationHelper;

import kotlin.jvm.functions.Function3;

public final class NodeUpdater {
    public static void updateNode(Composer composer, int i, Function3 function3, Composer composer2) {
        // SkippableUpdater is an inline value class, so constructor_impl makes the raw value and
        // box_impl wraps it as an object for the call.
        ComposeAnimationHelper.animate(i, function3, SkippableUpdater.box_impl(SkippableUpdater.constructor_impl(composer)), composer2);
    }
}
