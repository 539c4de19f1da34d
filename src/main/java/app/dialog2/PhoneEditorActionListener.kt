/*
 * Turns the keyboard's Done action on the number field into a confirm on the presenter and reports
 * it as handled; any other action returns false, so default handling still runs.
 */
package app.dialog2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class PhoneEditorActionListener(private val view: BindCardPresenter) : TextView.OnEditorActionListener {

	override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
		return when (actionId) {
			EditorInfo.IME_ACTION_DONE -> {
				view.presenter.confirm()
				true
			}
			else -> false
		}
	}
}
