package app.wallet.ui

import androidx.compose.animation.core.KeyframesSpec

class KeyframesConfigLambda : (KeyframesSpec.KeyframesSpecConfig<Float>) -> Unit {
    override fun invoke(spec: KeyframesSpec.KeyframesSpecConfig<Float>) {
        // Keyframe times below must stay within this duration; 999 is the last valid point.
        spec.durationMillis = 1000

        with(spec) {
            // Hold at 1 for the first half (0ms - 499ms)
            1.0f at 0
            // Two equal keyframes hold the value flat, so the change is a jump at 500ms rather
            // than a fade.
            1.0f at 499

            // Hold at 0 for the second half (500ms - 999ms)
            0.0f at 500
            0.0f at 999
        }
    }

    companion object {
        val INSTANCE = KeyframesConfigLambda()
    }
}
