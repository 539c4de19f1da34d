package apputils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

/**
 * The app-rating prompt's buttons (the product page asks after enough launches). They record the
 * choice in the prompt's preferences ("com.torlanix.utils.appRater": dontShowAgain, launchCount).
 */

/** "Rate": opens the app's store page and never asks again. */
class RateAppClickListener(
    private val context: Context,
    private val editor: SharedPreferences.Editor
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        val packageName = context.packageName
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
        dialog?.dismiss()
    }
}

/** "Later": counts the launches again from zero before asking again. */
class RemindLaterClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editor.putLong("launchCount", 0L).apply()
        dialog?.dismiss()
    }
}

/** "No thanks": never asks again. */
class NoThanksClickListener(private val editor: SharedPreferences.Editor) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        editor.putBoolean("dontShowAgain", true).apply()
        dialog?.dismiss()
    }
}
