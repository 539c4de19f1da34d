/*
 * Passes its five arguments unchanged to a Compose animation helper and returns the Function2 it
 * builds. Two composers are taken, as the second and fourth parameters, and both are passed along
 * in those same positions.
 */
package app.wallet.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function2;

public final class LayoutUtils {
    public static Function2 createComposeNode(ComposeUiNode.Companion companion, Composer composer, MeasurePolicy measurePolicy, Composer composer2, CompositionLocalMap compositionLocalMap) {
        return androidx.compose.animation.f.a(companion, composer, measurePolicy, composer2, compositionLocalMap);
    }
}
