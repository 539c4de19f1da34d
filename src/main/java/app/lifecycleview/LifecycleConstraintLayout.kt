/*
 * Drives a LifecycleRegistry from this ConstraintLayout's window callbacks and registers the view
 * as an observer of it. Attach sends ON_START and detach sends ON_DESTROY. Becoming VISIBLE or
 * gaining window focus sends ON_RESUME; any other visibility, or losing focus, sends ON_PAUSE. The
 * callbacks are final, so subclasses follow the lifecycle through their DefaultLifecycleObserver
 * methods.
 */
package app.lifecycleview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle

public abstract class LifecycleConstraintLayout(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), DefaultLifecycleObserver {

    private var owner: ViewLifecycleOwner? = null

    // Creates a fresh owner when none exists yet or the previous one was destroyed
    public open val viewLifecycleOwner: ViewLifecycleOwner
        get() = owner.let { owner ->
            val state = owner?.registry?.currentState
            // state is null only when owner is null. Once the old owner is DESTROYED it is
            // dropped, and the new one starts at INITIALIZED with this view added as its observer.
            if (owner == null || state == Lifecycle.State.DESTROYED) {
                ViewLifecycleOwner().also {
                    it.registry.addObserver(this)
                    this.owner = it
                }
            } else {
                owner
            }
        }

    @CallSuper
    final override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    @CallSuper
    final override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After this the owner is DESTROYED, so a reattach or a later visibility or focus callback
        // goes through the getter to a new owner.
        viewLifecycleOwner.registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    @CallSuper
    final override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        viewLifecycleOwner.apply {
            when (visibility) {
                VISIBLE -> registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                else -> registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
    }

    @CallSuper
    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        viewLifecycleOwner.apply {
            when (hasWindowFocus) {
                true -> registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                else -> registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        }
    }

}
