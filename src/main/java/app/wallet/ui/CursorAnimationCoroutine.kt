package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import app.wallet.ui.ComposeUtils.pulsingSpec

/**
 * Animates alpha values of cursor.
 *
 * Snaps the alpha to fully visible, then animates it towards zero with the pulsing spec.
 */
internal suspend fun cursorAnimation(alpha: Animatable<Float, AnimationVector1D>) {
    // Snapping first restarts each pulse from fully visible, even if the previous fade was
    // interrupted midway.
    alpha.snapTo(1f)
    alpha.animateTo(
        targetValue = 0f,
        animationSpec = pulsingSpec,
    )
}
