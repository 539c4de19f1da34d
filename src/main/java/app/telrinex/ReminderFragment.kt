/*
 * Coordinates two views on a host activity, binding.l and binding.d, switching between them
 * through short fade animations and posted tasks. The animating flag is shared with the animator
 * listener classes and guards every mode change until the running animation reports it has
 * finished. It follows lifecycle callbacks, tracking resumed and starting or stopping the view
 * model's polling, and the handler classes read that state to decide whether to apply a new mode.
 */
package app.telrinex

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.camera.core.imagecapture.SlideUpRunnable
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsTracker
import app.ui.binding.TelriNexFragmentBinding
import app.resources.StringIds
import app.helper.FeatureFlags
import com.torlanix.MainScreenCallbacks

/**
 * 購買中流程
 *
 * 每當 onResume 則 call API
 */
class ReminderFragment(activity: FragmentActivity, lifecycleOwner: LifecycleOwner) :
    DefaultLifecycleObserver {

    /**
     * Must be assigned before applyMode, the show methods or any handler runs, since all of them
     * read it.
     */
    lateinit var binding: TelriNexFragmentBinding

    var resumed: Boolean = false
    /**
     * Set by applyMode and cleared by the listeners or branches that finish each transition; while
     * true, applyMode ignores new modes.
     */
    var animating = false
    val activity: FragmentActivity = activity
    val lifecycleOwner: LifecycleOwner = lifecycleOwner
    /**
     * Created on first access and scoped to the activity through ViewModelProvider, so it outlives
     * this object and is shared with others asking that activity for the same class.
     */
    val viewModel: TelriNexReminderViewModel by lazy {
        ViewModelProvider(
            activity,
            TelriNexReminderViewModelFactory(TelriNexReminderRepo(activity))
        ).get(TelriNexReminderViewModel::class.java)
    }
    /**
     * Must be set before trackOrderAction, which reads it.
     */
    lateinit var viewFrom: String

    fun viewModel(): TelriNexReminderViewModel = viewModel

    /**
     * Does nothing if the activity doesn't implement MainScreenCallbacks.
     */
    fun closeHost() {
        (activity as? MainScreenCallbacks)?.refresh()
    }

    /**
     * Sends a custom event named by a string resource with the action and viewFrom; the other
     * three arguments are null.
     */
    fun trackOrderAction(action: String) {
        AnalyticsTracker.getInstance().trackCustomEvent(
            activity.getString(StringIds.fa_retail_store_delivery_trades_order),
            null,
            action,
            viewFrom,
            null,
            null
        )
    }


    fun applyMode(mode: ReminderMode) {

        // collapse -> expand
        // expand -> collapse
        // collapse -> dismiss
        // expand -> dismiss
        if (animating) return
        // A mode that arrives while this is true is dropped, and setStatus isn't called for it.
        animating = true
        viewModel.setStatus(mode)
        when (mode) {
            ReminderMode.Expand -> {
                // Already showing binding.l, so nothing animates and the flag is released at once.
                if (binding.l.visibility == View.VISIBLE) {
                    animating = false
                } else if (binding.d.visibility == View.VISIBLE) {
                    // Fades binding.d out over 150 ms; HideAnimatorListener then hides it, clears
                    // animating and calls showExpandView.
                    val hideAnimator = ObjectAnimator.ofFloat(binding.d, View.ALPHA, 0f)
                    hideAnimator.interpolator = LinearInterpolator()
                    hideAnimator.duration = 150
                    hideAnimator.addListener(HideAnimatorListener(this, ::showExpandView))
                    hideAnimator.start()
                } else {
                    showExpandView()
                }
            }

            ReminderMode.Collapse -> {
                if (binding.d.visibility == View.VISIBLE) {
                    animating = false
                } else if (binding.l.visibility == View.VISIBLE) {
                    binding.l.post(TranslationAnimateTask(this, ::showCollapseView))
                } else {
                    showCollapseView()
                }
            }

            ReminderMode.Dismiss -> {
                animating = false
                // Checked before the visibility changes below, since binding.l must still read as
                // visible for the reset task to be posted.
                if (binding.l.visibility == View.VISIBLE) {
                    binding.l.post(TranslationResetTask(this))
                }
                binding.l.visibility = View.GONE
                binding.d.visibility = View.GONE
            }

            else -> {
            }
        }
    }


    fun showCollapseView() {
        // Fades binding.d from alpha 0 to 1 in 150 ms.
        val showAnimator = ObjectAnimator.ofFloat(binding.d, View.ALPHA, 0f, 1f)
        showAnimator.duration = 150
        showAnimator.interpolator = LinearInterpolator()
        showAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // Made visible when the fade starts, so the alpha change from 0 is seen.
                binding.d.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // ignore
            }

            override fun onAnimationCancel(animation: Animator) {
                // ignore
            }

            override fun onAnimationRepeat(animation: Animator) {
                // ignore
            }
        })
        showAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // ignore
            }

            override fun onAnimationEnd(animation: Animator) {
                // Only a normal end releases the guard set by applyMode.
                animating = false
            }

            override fun onAnimationCancel(animation: Animator) {
                // ignore
            }

            override fun onAnimationRepeat(animation: Animator) {
                // ignore
            }
        })
        showAnimator.start()
    }

    fun showExpandView() {

        // If ready
        if (binding.l.visibility == View.GONE && binding.l.translationY == 0f) {
            binding.l.visibility = View.INVISIBLE
            binding.l.post(TranslationPostTask(this))
        } else {
            binding.l.post(SlideUpRunnable(this, 3))
        }

    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // StateChangeHandler checks this flag, so no mode changes are applied while paused.
        resumed = false
        viewModel.stopPolling()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Set before fetching, so results arriving from the fetch pass StateChangeHandler's
        // resumed check.
        resumed = true
        if (FeatureFlags.isTelriNexEnabled()) {
            viewModel.fetchTelriNexStatusFlow()
        } else {
            (activity as? MainScreenCallbacks)?.clearState()
            closeHost()
        }
    }

    /**
     * Wraps a Kotlin function as a LiveData Observer.
     */
    class ObserverAdapter<T>(private val function: (T) -> Unit) : Observer<T>,
        kotlin.jvm.internal.FunctionAdapter {

        override fun getFunctionDelegate() = function

        override fun onChanged(t: T) {
            function.invoke(t)
        }

        /**
         * Two adapters wrapping the same function compare equal and share a hash code, so
         * collections keyed by equality treat them as one observer.
         */
        override fun equals(other: Any?): Boolean =
            other is Observer<*> && other is kotlin.jvm.internal.FunctionAdapter && function == other.getFunctionDelegate()

        override fun hashCode() = function.hashCode()
    }
}
