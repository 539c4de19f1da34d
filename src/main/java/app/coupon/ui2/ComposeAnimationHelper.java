package app.coupon.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

import kotlin.jvm.functions.Function3;

/**
 * Thin static wrapper so Java callers can reach the Compose materializer without repeating its
 * fixed key argument.
 */
public final class ComposeAnimationHelper {
    public static void animate(final int type, final Function3 callback, final SkippableUpdater recomposer, final Composer composer) {
        // The materializer runs, then the group opens under a fixed key; changing the key changes
        // which Compose group this call maps to.
        callback.invoke(recomposer, composer, type);
        composer.startReplaceableGroup(2058660585);
    }
}
