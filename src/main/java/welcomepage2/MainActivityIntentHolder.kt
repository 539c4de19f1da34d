package welcomepage2

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.torlanix.MainActivity
import java.lang.ref.WeakReference

class MainActivityIntentHolder(activityWeakReference: WeakReference<FragmentActivity?>) {

    /**
     * The activity is read from the weak reference once, at construction, and held strongly for
     * this object's lifetime.
     */
    private val activity = activityWeakReference.get()

    /**
     * The intent is built on first access; if the activity was already gone, mainIntent is always
     * null.
     */
    private val intentLazy = lazy {
        activity?.let { Intent(it, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
    }

    val mainIntent: Intent? by intentLazy

    /** The launch runnable (androidx.room.AfterLoadRunnable) asks for the intent and the context in these forms. */
    fun mainIntent(): Intent? = mainIntent

    val context: Context? get() = activity

}
