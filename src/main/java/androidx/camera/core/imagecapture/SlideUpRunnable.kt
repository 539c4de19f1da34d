package androidx.camera.core.imagecapture

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.telrinex.ReminderFragment
import app.telrinex.ProgressAnimatorListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment

// Shared Runnable; id selects the action performed on arg: kind 2 slides a bottom sheet up, kind 3
// the reminder's content.
class SlideUpRunnable(val arg: Any, val id: Int) : Runnable {

    override fun run() {
        // Ids 0, 1 and 2 pick fixed actions; any other id treats arg as a ReminderFragment.
        when (id) {
            // Kinds 0 and 1 were the libraries' own runnables (CameraX's TakePictureManager, Firebase
            // Performance's AppStartTrace), merged in here by the minifier; nothing in the app makes them.
            0 -> error("SlideUpRunnable kind 0 is TakePictureManager's own runnable")
            1 -> error("SlideUpRunnable kind 1 is AppStartTrace's own runnable")
            2 -> {
                val fragment = arg as NyBottomSheetDialogFragment
                val bottomSheetDialog = fragment.bottomSheetDialog
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.onShowListener?.invoke()
                    bottomSheetDialog.visibility = View.VISIBLE
                    // The listener runs before the sheet is made visible and expanded.
                    bottomSheetDialog.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
            else -> {
                val fragment = arg as ReminderFragment
                // Slides the content up by its own measured height over 150 ms, so it must already
                // be laid out.
                val height = fragment.binding.l.measuredHeight.toFloat()
                fragment.binding.l.animate().translationYBy(-height)
                    .setInterpolator(DecelerateInterpolator()).setDuration(150L)
                    .setListener(ProgressAnimatorListener(fragment)).start()
            }
        }
    }
}
