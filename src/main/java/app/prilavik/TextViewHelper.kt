/*
 * Small helpers that size TextViews inside ConstraintLayouts and show or hide their text.
 */
package app.prilavik

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

object TextViewHelper {

  fun setTextViewHeight(textView: TextView, height: Int) {
    val params = textView.layoutParams
    // Only ConstraintLayout params are changed; any other params leave the view untouched.
    // Assigning a copy makes the view apply the new height.
    val constrainParams = if (params is ConstraintLayout.LayoutParams) params else null
    if (constrainParams != null) {
      constrainParams.height = height
      textView.layoutParams = ConstraintLayout.LayoutParams(constrainParams)
    }
  }

  fun setTextOrHide(textView: TextView, text: String?) {
    if (text != null) {
      textView.visibility = View.VISIBLE
      textView.text = text
    } else {
      // INVISIBLE keeps the view's space, so its neighbors do not shift; an empty string still
      // counts as text and is shown.
      textView.visibility = View.INVISIBLE
    }
  }
}
