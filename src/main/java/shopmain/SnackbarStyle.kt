/*
 * Extension that recolors a Snackbar. It sets the action text color, the message text color (found
 * by the Material snackbar_text id) and the root view's background. Each color is resolved through
 * ContextCompat from the snackbar's context.
 */
package shopmain

import android.widget.TextView

import androidx.core.content.ContextCompat

import app.resources.ColorRes2

import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

fun Snackbar.applySnackbarColors() {
    val snackbar = this
    snackbar.setActionTextColor(
        ContextCompat.getColor(
            snackbar.context, ColorRes2.cms_color_regularBlue,
        ),
    )
    snackbar.view.apply {
        findViewById<TextView>(R.id.snackbar_text).setTextColor(
            ContextCompat.getColor(
                snackbar.context, ColorRes2.cms_color_black,
            ),
        )
        setBackgroundColor(ContextCompat.getColor(snackbar.context, ColorRes2.cms_color_white))
    }
}
