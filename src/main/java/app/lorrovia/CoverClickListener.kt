package app.lorrovia

import android.view.View

/**
 * The protected member's "display" button on the member setting form's cover ([kind] 0, the only kind its callers
 * pass): takes the cover ([target]) away, so the form can be seen and used.
 */
class CoverClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        (target as View).visibility = View.GONE
    }
}
