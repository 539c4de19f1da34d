package ui.notify

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment

/**
 * The continue button of a wallet result screen ([fragment]'s view, id continue_button): invoking
 * it shows the button with the given text, and a click runs the given action.
 */
class ContinueButton(private val fragment: Fragment) {

    operator fun invoke(text: String, onClick: () -> Unit) {
        val button = fragment.requireView().findViewById<TextView>(R.id.continue_button)
        button.text = text
        button.visibility = View.VISIBLE
        button.setOnClickListener { onClick() }
    }
}
