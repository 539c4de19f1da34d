package app.ui.compose

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController

/**
 * Hides the soft keyboard and clears focus from any focused field.
 *
 * @param controller Software keyboard controller from [LocalSoftwareKeyboardController], may be null.
 * @param focusManager Focus manager used to clear current focus.
 */
internal fun hideKeyboard(controller: SoftwareKeyboardController?, focusManager: FocusManager) {
    // Clearing focus first ends editing on the focused field before the keyboard is hidden.
    focusManager.clearFocus()
    controller?.hide()
}

/**
 * Clears focus and hides the keyboard when the modified element is tapped.
 *
 * Example:
 * ```kotlin
 * Column(
 *     modifier = Modifier
 *         .fillMaxSize()
 *         .tapToHideKeyboard(),
 * ) {
 *     // screen content
 * }
 * ```
 *
 * @return A [Modifier] that hides the keyboard on taps.
 */
fun Modifier.tapToHideKeyboard(): Modifier = this.composed {
    // Read inside composed so each use site picks up the controller and focus manager of its own
    // composition.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Keyed on Unit, so the gesture detector is not restarted when the captured controller or
    // focus manager change.
    pointerInput(Unit) {
        detectTapGestures(
            onTap = {
                hideKeyboard(keyboardController, focusManager)
            }
        )
    }
}
