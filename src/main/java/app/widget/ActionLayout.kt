package app.widget

import android.content.Context
import android.widget.LinearLayout

/** A row with one action whose taps go to its presenter (ActionClickListener's other kind). */
open class ActionLayout(context: Context, val presenter: Presenter) : LinearLayout(context) {
    interface Presenter {
        fun onActionClick()
    }
}
