package app.backpress

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher

/** A back callback that hands each back press to [onBackInvoked]; [exit] lets the press through to the activity. */
class BackPressedCallback(
    enabled: Boolean,
    private val dispatcher: OnBackPressedDispatcher,
    private val onBackInvoked: (BackPressedCallback) -> Any?,
) : OnBackPressedCallback(enabled) {

    override fun handleOnBackPressed() {
        onBackInvoked(this)
    }

    /** Steps aside and replays the press, so the activity handles it as usual (it finishes). */
    fun exit() {
        isEnabled = false
        dispatcher.onBackPressed()
    }

    /** Lets this one press through (the activity pops its back stack or finishes) and stays on for the next. */
    fun goBack() {
        isEnabled = false
        dispatcher.onBackPressed()
        isEnabled = true
    }
}
