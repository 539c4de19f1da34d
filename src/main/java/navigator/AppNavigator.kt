package navigator

import android.content.Context
import android.content.Intent
import com.torlanix.MainActivity

/** Navigation the member zone's alerts use. */
object AppNavigator {

    /**
     * Opens the home screen (MainActivity) as a fresh task, the screens above it cleared (the member
     * zone's "system busy" alert sending the member back home). A null [context] opens nothing.
     */
    @JvmStatic
    fun launchHomeNewTask(context: Context?) {
        context ?: return
        context.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
